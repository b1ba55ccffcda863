// Stand-in for the 0xbench 2D graphics benchmark stage: a renderer is not rebuilt here.
package org.zeroxlab.benchmark;

import android.content.Intent;

/**
 * Stage one of the GPU benchmark (2D graphics). a() gives the Intent to start for a result,
 * whose data carries the score as the double extra "score"; b(Intent) takes that data, d() gives
 * its score and c() a line describing it.
 */
public class b {
	private static final String EXTRA_SCORE = "score";

	private final String stage;
	private double score;

	public b() {
		this("2D");
	}

	b(final String stage) {
		this.stage = stage;
	}

	public final Intent a() {
		return new Intent("org.zeroxlab.benchmark.STAGE_" + stage);
	}

	/** Takes the returned data; with no data, or no double score in it, the score is 0. */
	public final void b(final Intent data) {
		score = data == null ? 0 : data.getDoubleExtra(EXTRA_SCORE, 0);
	}

	public final String c() {
		return stage + " graphics: score " + score;
	}

	public final double d() {
		return score;
	}
}
