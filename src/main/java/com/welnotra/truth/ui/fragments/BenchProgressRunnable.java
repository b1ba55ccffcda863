/*
 * Advances the benchmark progress bar by one, then posts a new copy of itself on the fragment's
 * handler to run a second later, stopping once the bar reaches its maximum.
 */
package com.welnotra.truth.ui.fragments;

final class BenchProgressRunnable implements Runnable
{

	final BenchFragment fragment;

	BenchProgressRunnable(BenchFragment benchFragment)
	{
		this.fragment = benchFragment;
	}

	public final void run()
	{
		int progress = fragment.progressBar.getProgress();
		if (progress < fragment.progressBar.getMax())
		{
			progress++;
			fragment.progressBar.setProgress(progress);
			fragment.handler.postDelayed(new BenchProgressRunnable(this.fragment), 1000L);
		}
	}

}
