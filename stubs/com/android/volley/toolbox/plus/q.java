// Stand-in for the Volley-plus bitmap loader's memory cache: its library is served by no registry.
package com.android.volley.toolbox.plus;

/**
 * The memory cache an i keeps its bitmaps in: the same bounded in-memory cache as a.
 */
public class q extends a {
}
