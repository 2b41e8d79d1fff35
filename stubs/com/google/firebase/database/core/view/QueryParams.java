// Stand-in for Firebase Database's QueryParams (a type only).
package com.google.firebase.database.core.view;

public class QueryParams {
}
