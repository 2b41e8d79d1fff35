// Stand-in for Firebase Database's DatabaseReference.
package com.google.firebase.database;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.view.QueryParams;

import d.e.d.h.r.l;

public class DatabaseReference {
    public final Repo a;
    public final l b;
    public final QueryParams c = new QueryParams();

    public DatabaseReference(Repo repo, l path) {
        this.a = repo;
        this.b = path;
    }

    /**
     * Accepts any path; the library rejects paths containing . # $ [ or ].
     */
    public DatabaseReference child(String child) {
        return new DatabaseReference(a, new l(b, child));
    }
}
