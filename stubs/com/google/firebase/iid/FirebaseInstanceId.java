// Stand-in for Firebase's FirebaseInstanceId: hands out an already completed task holding a local token.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import d.e.b.d.k.d0;

public class FirebaseInstanceId {
    public static final String TOKEN = "local-instance-token";

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public static FirebaseInstanceId g() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        d0<InstanceIdResult> task = new d0<>();
        task.setResult(new d.e.d.m.a_2(TOKEN));
        return task;
    }

    public d.e.b.d.k.h_2<d.e.d.m.a_2> a() {
        d0<d.e.d.m.a_2> task = new d0<>();
        task.setResult(new d.e.d.m.a_2(TOKEN));
        return task;
    }
}
