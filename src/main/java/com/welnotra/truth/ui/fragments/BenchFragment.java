package com.welnotra.truth.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.welnotra.truth.R;
import com.welnotra.truth.SessionManager;
import com.welnotra.truth.api.ScoreUploadRequest;
import com.welnotra.truth.api.TopScoresRequest;
import com.welnotra.truth.models.DeviceInfo;
import com.welnotra.truth.models.DeviceRank;
import com.welnotra.truth.models.DeviceScoreInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a device benchmark and reports its score. startBenchmark resets the views and executes a
 * BenchmarkTask. Results for request codes 1 and 2 come back through onActivityResult: request 1
 * fills gpu2DScore and starts request 2. Request 2 fills gpu3DScore, shows the total with its
 * place on the score curve, uploads the scores and logs them as a Flurry event. onActivityCreated
 * must run before startBenchmark because it binds every view the run touches; it also requests the
 * top scores that TopScoresListener puts into topScores for the scoreboard.
 */
public class BenchFragment extends BaseFragment{

		private final static String TAG=BenchFragment.class.getSimpleName();

		View scoreLayout;
		private TextView scoreTitleView, scoreSubtitleView;
		private Button shareButton, startButton;
		ProgressBar progressBar;
        private TextView noteView;
		private View benchmarkLogo;
		private View scoreboardLayout;
		DeviceRank[] topScores;
		ScoreAdapter scoreboardAdapter;
		LayoutInflater inflater;
		private ListView scoreboardList;
		/**
		 * Points of a piecewise-linear curve from total score to a fraction from 0 to 1, in
		 * ascending score order. The instance initializer below fills it when the fragment is
		 * constructed, and onActivityResult interpolates between neighbouring points.
		 */
		private Pair[] scorePoints=new Pair[9];
		    {
		    	scorePoints[0]=Pair.create(0f, 0f);
		    	scorePoints[1]=Pair.create(4000f, 0.3f);
		    	scorePoints[2]=Pair.create(6000f, 0.4f);
		    	scorePoints[3]=Pair.create(8000f, 0.5f);
		    	scorePoints[4]=Pair.create(10000f, 0.6f);
		    	scorePoints[5]=Pair.create(12000f, 0.7f);
		    	scorePoints[6]=Pair.create(16000f, 0.8f);
		    	scorePoints[7]=Pair.create(23000f, 0.9f);
		    	scorePoints[8]=Pair.create(50000f, 1f);
		    }
        /**
         * Native methods: their library has to be loaded before the first call, or the call throws
         * UnsatisfiedLinkError.
         */
        final native double cpuIntegerTest();
        final native double cpuFloatTest();
        final native double memoryCopyTest();

		// Benchmark stage
		org.zeroxlab.benchmark.b benchmarkStageOne;
	    org.zeroxlab.benchmark.c benchmarkStageTwo;
	    /**
	     * Static, so every BenchFragment instance and BenchShareListener see the same score
	     * object; onActivityResult overwrites its GPU and device fields in place on each run.
	     */
	    static DeviceScoreInfo benchmarkScores = new DeviceScoreInfo();

	    /**
	     * Bound to the looper of the thread that constructs the fragment, which is where runnables
	     * posted on it, such as BenchProgressRunnable, run.
	     */
	    Handler handler = new Handler();
	    

	    /**
	     * Resets the views and runs the benchmark task.
	     */
	    public final void startBenchmark() {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
			startButton.setVisibility(View.GONE);
			scoreLayout.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			noteView.setVisibility(View.GONE);
			benchmarkLogo.setVisibility(View.VISIBLE);
			scoreboardLayout.setVisibility(View.GONE);
			new BenchmarkTask(this).execute();
	    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((Button) getView().findViewById(R.id.bench_start)).setOnClickListener(new BenchStartListener(this));
		
		scoreLayout = getView().findViewById(R.id.score_layout);
		scoreTitleView = (TextView) getView().findViewById(R.id.score_title_textview);
		scoreSubtitleView = (TextView) getView().findViewById(R.id.score_subtitle_textview);
		shareButton = (Button) getView().findViewById(R.id.share_benchmark);
		startButton = (Button) getView().findViewById(R.id.bench_start);
		progressBar = (ProgressBar) getView().findViewById(R.id.benchProgressBar);
		noteView = (TextView) getView().findViewById(R.id.benchmark_note);
		shareButton.setOnClickListener(new BenchShareListener(this));
		
		benchmarkLogo = getView().findViewById(R.id.benchmark_logo);
		
		scoreLayout.setVisibility(View.GONE);
		// The scoreboard starts with the ranks SessionManager already holds; TopScoresListener
		// replaces topScores and notifies the adapter when the request below succeeds.
		topScores=SessionManager.getInstance(getActivity()).getDevices();
		inflater = LayoutInflater.from(getActivity());
		scoreboardList=(ListView)getView().findViewById(R.id.scoreboard_listview);
		scoreboardList.setDivider(null);
		scoreboardAdapter=new ScoreAdapter(this);
		scoreboardList.setAdapter(scoreboardAdapter);
		scoreboardLayout=getView().findViewById(R.id.scoreboard_layout);
		SessionManager.getInstance(getActivity()).getRequestQueue().add(new TopScoresRequest(new TopScoresListener(this)));
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
 		super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, for either request code, ends the run: the bar is
        // hidden and the start button comes back with its start label.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
            	// These fields are not saved, so after the fragment is recreated the stage object
            	// is null and a new one reads the returned data.
            	if(benchmarkStageOne==null)
            		benchmarkStageOne=new org.zeroxlab.benchmark.b();
            	
            	benchmarkStageOne.b(data);

                // The stage value is scaled by 30 and truncated toward zero; for example, 41.7
                // gives 1251.
                benchmarkScores.gpu2DScore = (int) (benchmarkStageOne.d() * 30);

                Log.d(TAG, benchmarkStageOne.c());
                
                // The bar stands at 83 while the second stage runs; a request-2 result sets it to
                // 100.
                progressBar.setProgress(83);

				benchmarkStageTwo=new org.zeroxlab.benchmark.c();
	           startActivityForResult(benchmarkStageTwo.a(), 2);
            } else if (requestCode == 2) {
            if(benchmarkStageTwo==null)
            	benchmarkStageTwo=new org.zeroxlab.benchmark.c();
            	
            benchmarkStageTwo.b(data);
                benchmarkScores.gpu3DScore = (int) (benchmarkStageTwo.d() * 30);

                progressBar.setProgress(100);
                scoreLayout.setVisibility(View.VISIBLE);
                
                scoreTitleView.setText(getResources().getString(R.string.score_title,benchmarkScores.getTotalScore()));
                 // Interpolate the relative position of the score in the score table
                 float ratio=1f;
                 int score=benchmarkScores.getTotalScore();
                // Example: a score of 7000 lies between 6000 (0.4) and 8000 (0.5), giving 0.4 +
                // 1000/2000 × 0.1 = 0.45, shown as 45. A score of 50000 or more matches no segment
                // and keeps the table's top, 1.
                for(int i=0;i+1<scorePoints.length;i++){
                    // Segments are tried in ascending order, so the first upper bound above the
                    // score picks the segment. A negative score lands in the first segment and
                    // gives a negative ratio.
                    if(score<(Float)scorePoints[i+1].first){
                       ratio=(Float)scorePoints[i].second+(score-(Float)scorePoints[i].first)/((Float)scorePoints[i+1].first-(Float)scorePoints[i].first)*((Float)scorePoints[i+1].second-(Float)scorePoints[i].second);
                        break;
                    }
                }
                // The cast truncates, so a ratio of 0.4567 is shown as 45.
                scoreSubtitleView.setText(getResources().getString(R.string.score_subtitle,(int)(ratio*100)));
                startButton.setVisibility(View.VISIBLE);
                startButton.setText(R.string.bench_restart);
                progressBar.setVisibility(View.GONE);
                shareButton.setVisibility(View.VISIBLE);
                benchmarkLogo.setVisibility(View.GONE);
                scoreboardLayout.setVisibility(View.VISIBLE);
                DeviceInfo deviceInfo=SessionManager.getInstance(getActivity()).getDeviceInfo();
                benchmarkScores.imei=deviceInfo.imei;
                benchmarkScores.mac=deviceInfo.mac;
                benchmarkScores.deviceModel=deviceInfo.model;
                Log.d(TAG,benchmarkScores.toString());
                // The upload is queued on the shared Volley queue with no listener passed here, so
                // this method does not react to its outcome.
                SessionManager.getInstance(getActivity()).getRequestQueue().add(new ScoreUploadRequest(benchmarkScores));
                // Event parameters are strings, so each score is converted by string
                // concatenation.
                Map params=new HashMap();
                params.put("total_score",""+benchmarkScores.getTotalScore());
                params.put("cpu_int_score",""+benchmarkScores.cpuIntScore);
                params.put("cpu_float_score",""+benchmarkScores.cpuFloatScore);
                params.put("ram_score",""+benchmarkScores.ramScore);
                params.put("io_score",""+benchmarkScores.ioScore);
                params.put("gpu_2d_score",""+benchmarkScores.gpu2DScore);
                params.put("gpu_3d_score",""+benchmarkScores.gpu3DScore);
                FlurryAgent.logEvent("benchmark", params);
                
            }
        } else {
			progressBar.setVisibility(View.GONE);
			startButton.setVisibility(View.VISIBLE);
			startButton.setText(R.string.bench_start);
			shareButton.setVisibility(View.GONE);
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
 		// Inflated without a parent; onActivityCreated later looks up the child views through
 		// getView.
 		View v = inflater.inflate(R.layout.fragment_benchmark, null);

		return v;
		
	}

	


}
