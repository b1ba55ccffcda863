/*
 * Runs four benchmark stages on a background thread. Each score reaches the UI thread as a (stage,
 * score) pair, which onProgressUpdate stores in the fragment's static score holder and turns into
 * a progress bar step. Stages 1 to 3 call the fragment's integer, floating-point and memory tests
 * in that order, and stage 4 derives an I/O score from BenchmarkHelper results. When the work
 * ends, onPostExecute starts a follow-up activity for a result.
 */
package com.welnotra.truth.ui.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Pair;

import com.welnotra.truth.benchmark.BenchmarkHelper;

public final class BenchmarkTask extends AsyncTask {
    final BenchFragment fragment;

    public BenchmarkTask(BenchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Each score is cast to int before it is published, which truncates it, e.g. 1234.9
        // becomes 1234.
        double score = this.fragment.cpuIntegerTest();
        this.publishProgress(new Pair[]{Pair.create(Integer.valueOf(1), Integer.valueOf((int)score))});
        score = this.fragment.cpuFloatTest();
        this.publishProgress(new Pair[]{Pair.create(Integer.valueOf(2), Integer.valueOf((int)score))});
        score = this.fragment.memoryCopyTest();
        this.publishProgress(new Pair[]{Pair.create(Integer.valueOf(3), Integer.valueOf((int)score))});

        new BenchmarkHelper(this.fragment.getActivity());
        double[] results = BenchmarkHelper.runBenchmarks();
        // The I/O score is the sum of the first two results divided by ten, e.g. 300 and 500
        // give 80; results must hold at least two entries.
        double percent = (results[0] + results[1]) / 10;
        this.publishProgress(new Pair[]{Pair.create(Integer.valueOf(4), Integer.valueOf((int) percent))});

        return null;
    }

    @Override
    protected final void onPostExecute(Object params) {
        // The object is kept on the fragment, and the Intent it returns is started with request
        // code 1.
        this.fragment.benchmarkStageOne = new org.zeroxlab.benchmark.b();
        Intent intent = this.fragment.benchmarkStageOne.a();
        this.fragment.startActivityForResult(intent, 1);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Posts the fragment's progress runnable on the fragment's handler, one second after the
        // task starts.
        this.fragment.handler.postDelayed(new BenchProgressRunnable(this.fragment), 1000L);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        // Only the first pair is read. Stages 1, 2 and 3 move the bar to 17, 33 and 50. Any other
        // stage, here 4, is stored as the I/O score and moves the bar to 66.
        Pair progress = ((Pair[])values)[0];
        if(((Integer)progress.first).intValue() == 1) {
            BenchFragment.benchmarkScores.cpuIntScore = ((Integer)progress.second).intValue();
            this.fragment.progressBar.setProgress(17);
        }
        else if(((Integer)progress.first).intValue() == 2) {
            BenchFragment.benchmarkScores.cpuFloatScore = ((Integer)progress.second).intValue();
            this.fragment.progressBar.setProgress(33);
        }
        else if(((Integer)progress.first).intValue() == 3) {
            BenchFragment.benchmarkScores.ramScore = ((Integer)progress.second).intValue();
            this.fragment.progressBar.setProgress(50);
        }
        else {
            BenchFragment.benchmarkScores.ioScore = ((Integer)progress.second).intValue();
            this.fragment.progressBar.setProgress(66);
        }
    }
}
