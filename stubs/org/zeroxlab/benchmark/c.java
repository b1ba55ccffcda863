// Stand-in for the 0xbench 3D graphics benchmark stage: a renderer is not rebuilt here.
package org.zeroxlab.benchmark;

/**
 * Stage two of the GPU benchmark (3D graphics), started and read as stage one is.
 */
public final class c extends b {
	public c() {
		super("3D");
	}
}
