package com.google.android.gms.c;

import com.google.android.gms.analytics.u;
import com.google.android.gms.common.internal.e;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class r extends u {
    private final Map a;

    public r() {
        this.a = new HashMap();
    }

    private String a(String parameterName) {
        e.a(parameterName);
        if (parameterName != null && parameterName.startsWith("&")) {
            parameterName = parameterName.substring(1);
        }
        e.a(parameterName, "Name can not be empty or \"&\"");
        return parameterName;
    }

    public Map a() {
        return Collections.unmodifiableMap(this.a);
    }

    @Override
    public void a(u target) {
        a((r) target);
    }

    public void a(r other) {
        e.a(other);
        other.a.putAll(this.a);
    }

    public void a(String name, String value) {
        String key = a(name);
        this.a.put(key, value);
    }

    @Override
    public String toString() {
        return a((Object) this.a);
    }
}
