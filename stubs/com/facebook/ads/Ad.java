// Stand-in for Audience Network's Ad interface (a type only).
package com.facebook.ads;

public interface Ad {
}
