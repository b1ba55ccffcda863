/*
 * truth-jni: the native CPU and memory tests behind BenchFragment.
 *
 * Each test repeats a fixed block of work until about RUN_SECONDS have passed, then turns the
 * measured rate into a score on the scale of the cpu_int, cpu_float and ram columns of
 * SessionManager's device table (a phone of the Galaxy S4 class scores in the thousands).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define RUN_SECONDS 0.15

/* Results are stored here so the compiler cannot drop the work. */
static volatile uint64_t int_sink;
static volatile double float_sink;
static volatile unsigned char memory_sink;

static double now_seconds(void)
{
	struct timespec ts;
	clock_gettime(CLOCK_MONOTONIC, &ts);
	return ts.tv_sec + ts.tv_nsec / 1e9;
}

/*
 * Integer arithmetic: xorshift steps, multiplies, adds, shifts and a data-dependent branch on
 * 32- and 64-bit values. Score: millions of loop iterations per second times 80.
 */
#define INT_BLOCK 1000000

JNIEXPORT jdouble JNICALL
Java_com_welnotra_truth_ui_fragments_BenchFragment_cpuIntegerTest(JNIEnv *env, jobject thiz)
{
	uint32_t x = 2463534242u;
	uint64_t acc = 88172645463325252ull;
	uint64_t iterations = 0;
	double start = now_seconds(), elapsed;
	int i;

	do {
		for (i = 0; i < INT_BLOCK; i++) {
			x ^= x << 13;
			x ^= x >> 17;
			x ^= x << 5;
			acc += (uint64_t)x * 2654435761u;
			acc ^= acc >> 29;
			if (x & 1)
				acc += i;
			else
				acc -= x >> 3;
		}
		iterations += INT_BLOCK;
		elapsed = now_seconds() - start;
	} while (elapsed < RUN_SECONDS);

	int_sink = acc;
	return iterations / elapsed / 1e6 * 80.0;
}

/*
 * Floating-point arithmetic: escape-time iterations z = z * z + c over a grid of points in the
 * Mandelbrot set's neighbourhood, 8 double operations per iteration. Score: MFLOPS times 5.
 */
#define FLOAT_GRID 64
#define FLOAT_MAX_ITER 256

JNIEXPORT jdouble JNICALL
Java_com_welnotra_truth_ui_fragments_BenchFragment_cpuFloatTest(JNIEnv *env, jobject thiz)
{
	uint64_t iterations = 0;
	double checksum = 0;
	double start = now_seconds(), elapsed;
	int px, py, n;

	do {
		for (py = 0; py < FLOAT_GRID; py++) {
			for (px = 0; px < FLOAT_GRID; px++) {
				double cr = -2.0 + 2.5 * px / FLOAT_GRID;
				double ci = -1.25 + 2.5 * py / FLOAT_GRID;
				double zr = 0, zi = 0, zr2 = 0, zi2 = 0;
				for (n = 0; n < FLOAT_MAX_ITER && zr2 + zi2 <= 4.0; n++) {
					zi = 2.0 * zr * zi + ci;
					zr = zr2 - zi2 + cr;
					zr2 = zr * zr;
					zi2 = zi * zi;
				}
				iterations += n;
				checksum += zr + zi;
			}
		}
		elapsed = now_seconds() - start;
	} while (elapsed < RUN_SECONDS);

	float_sink = checksum;
	return iterations * 8.0 / elapsed / 1e6 * 5.0;
}

/*
 * Memory copy throughput: memcpy between two 16 MiB buffers, larger than the caches of a phone.
 * Score: MiB copied per second.
 */
#define COPY_BYTES (16 * 1024 * 1024)

JNIEXPORT jdouble JNICALL
Java_com_welnotra_truth_ui_fragments_BenchFragment_memoryCopyTest(JNIEnv *env, jobject thiz)
{
	unsigned char *src = malloc(COPY_BYTES);
	unsigned char *dst = malloc(COPY_BYTES);
	uint64_t copied = 0;
	unsigned char check = 0;
	double start, elapsed;
	int pass = 0;

	if (src == NULL || dst == NULL) {
		free(src);
		free(dst);
		return 0;
	}
	/* Touch every page first, so page faults stay out of the timing. */
	memset(src, 0x5a, COPY_BYTES);
	memset(dst, 0, COPY_BYTES);

	start = now_seconds();
	do {
		src[pass % COPY_BYTES] = (unsigned char)pass;
		memcpy(dst, src, COPY_BYTES);
		check ^= dst[(pass * 4099) % COPY_BYTES];
		copied += COPY_BYTES;
		pass++;
		elapsed = now_seconds() - start;
	} while (elapsed < RUN_SECONDS);

	memory_sink = check;
	free(src);
	free(dst);
	return copied / elapsed / (1024.0 * 1024.0);
}
