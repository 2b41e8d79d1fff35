// Stand-in for Audience Network's AdError (a type only).
package com.facebook.ads;

public class AdError {
}
