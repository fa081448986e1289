/*
 * Declares an interface with no methods, so implementing it adds only a type.
 */
package com.sy.life.widget;

public interface Marker {
}
