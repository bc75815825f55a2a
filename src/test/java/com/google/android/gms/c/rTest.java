/*
 * Tests of r's a methods. Adding with a leading "&" is expected to store the name without it, and
 * passing one instance to another is expected to add its pairs to the target while the source
 * keeps its own. Empty names and "&" must throw IllegalArgumentException with the quoted message,
 * and a null name must throw NullPointerException.
 */
package com.google.android.gms.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class rTest {

    @Test
    public void namesLoseALeadingAmpersandAndCopyIntoAnother() {
        r params = new r();
        params.a("&cd", "Main Menu");
        params.a("t", "screenview");
        r target = new r();
        target.a("tid", "UA-1");
        // The cast picks the overload taking u rather than the String pair.
        params.a((com.google.android.gms.analytics.u) target);
        assertEquals("{cd=Main Menu, t=screenview, tid=UA-1}", target.toString());
        assertEquals("{cd=Main Menu, t=screenview}", params.toString());
    }

    @Test
    public void emptyNamesAreRefused() {
        r params = new r();
        for (String name : new String[]{"", "&"}) {
            try {
                params.a(name, "x");
                fail(name);
            } catch (IllegalArgumentException e) {
                assertEquals("Name can not be empty or \"&\"", e.getMessage());
            }
        }
        try {
            // The (String) cast selects the String overload for a null name.
            params.a((String) null, "x");
            fail();
        } catch (NullPointerException e) {
            // After the refused calls, nothing has been stored.
            assertEquals(0, params.a().size());
        }
    }
}
