/*
 * Measures sequential storage throughput against one temporary file in two phases: repeated 4 MiB
 * write passes, each synced to storage, then repeated read passes over the same file. Each phase
 * runs for at least 100 ms, and its byte count and elapsed time become a score through score().
 * The constructor must run first, because it sets the static files directory that runBenchmarks
 * uses.
 */
package com.welnotra.truth.benchmark;

import android.app.Activity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Storage benchmark: writes a file in the app's files dir and reads it back. runBenchmarks is
 * static, so the constructor keeps the files dir for it.
 */
public final class BenchmarkHelper {
	private static final String FILE_NAME = "benchmark_io.tmp";
	/**
	 * Each pass writes 64 chunks of 64 KiB.
	 */
	private static final int FILE_SIZE = 4 * 1024 * 1024;
	private static final int CHUNK_SIZE = 64 * 1024;
	/** Each measurement repeats whole passes over the file until this much time has passed. */
	private static final long RUN_NANOS = 100000000L;
	/**
	 * Throughputs are given in MiB/s times 20, so a phone-class result (tens of MiB/s written,
	 * around a thousand read back from the page cache) lands in the thousands once BenchmarkTask
	 * sums the two and divides by ten.
	 */
	private static final double SCALE = 20;

	private static File filesDir;

	public BenchmarkHelper(Activity activity) {
		filesDir = activity.getFilesDir();
	}

	/**
	 * Returns {write score, read score}, both zero when the file cannot be written or read.
	 */
	public static double[] runBenchmarks() {
		File file = new File(filesDir, FILE_NAME);
		byte[] buffer = new byte[CHUNK_SIZE];
		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = (byte) i;
		}
		try {
			long bytes = 0;
			long start = System.nanoTime();
			long elapsed;
			// do-while runs at least one pass, so elapsed is never zero when score divides by it.
			do {
				FileOutputStream out = new FileOutputStream(file);
				try {
					for (int written = 0; written < FILE_SIZE; written += CHUNK_SIZE) {
						out.write(buffer);
					}
					// Flushed to the storage, so the page cache alone is not measured.
					out.getFD().sync();
				} finally {
					out.close();
				}
				bytes += FILE_SIZE;
				elapsed = System.nanoTime() - start;
			} while (elapsed < RUN_NANOS);
			double writeScore = score(bytes, elapsed);

			// Reads the file just written, so passes are likely served from the page cache.
			bytes = 0;
			start = System.nanoTime();
			do {
				FileInputStream in = new FileInputStream(file);
				try {
					int read;
					while ((read = in.read(buffer)) > 0) {
						bytes += read;
					}
				} finally {
					in.close();
				}
				elapsed = System.nanoTime() - start;
			} while (elapsed < RUN_NANOS);
			double readScore = score(bytes, elapsed);

			return new double[] { writeScore, readScore };
		} catch (IOException e) {
			e.printStackTrace();
			return new double[] { 0, 0 };
		} finally {
			// Runs on success and on failure, so the temporary file is removed on both paths.
			file.delete();
		}
	}

	private static double score(long bytes, long nanos) {
		// Example: two 4 MiB passes in 0.2 s give 8 / 0.2 = 40 MiB/s, scored 800.
		return bytes / (1024.0 * 1024.0) / (nanos / 1e9) * SCALE;
	}
}
