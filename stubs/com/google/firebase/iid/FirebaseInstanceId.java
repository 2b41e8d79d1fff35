// Stand-in for Firebase's FirebaseInstanceId: hands out an already completed task holding a local token.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

public class FirebaseInstanceId {
    public static final String TOKEN = "local-instance-token";

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * Completes before returning; the library's task completes later, once a token is fetched.
     */
    public Task<InstanceIdResult> getInstanceId() {
        Task<InstanceIdResult> task = new Task<>();
        task.setResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return TOKEN;
            }
        });
        return task;
    }
}
