/*
 * Tests the task helpers: finished tasks from forResult, deferred work from callAsync, success
 * listeners, and continuations. A queueing executor lets a test choose when work runs, and an
 * inline one makes work finish before the call returns.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

public class TasksTest {
	private final List<Runnable> queued = new ArrayList<>();
	/**
	 * later only stores runnables; tests start the work by hand with queued.remove(0).run().
	 */
	private final Executor later = queued::add;
	/**
	 * now runs the work inline on the calling thread, so a task from callAsync is already complete
	 * when the call returns.
	 */
	private final Executor now = Runnable::run;

	@Test
	public void forResultIsAFinishedTask() {
		Task<String> task = Tasks.forResult("done");
		assertTrue(task.isComplete());
		assertEquals("done", task.getResult());
		assertNull(task.getException());
	}

	@Test
	public void callAsyncRunsOnTheExecutorAndKeepsTheResultOrTheException() {
		Task<Integer> task = Tasks.callAsync(later, () -> 42);
		// Nothing has run yet, because later only queued the work.
		assertFalse(task.isComplete());
		queued.remove(0).run();
		assertEquals(Integer.valueOf(42), task.getResult());

		IOException failure = new IOException("no");
		Task<Integer> failed = Tasks.callAsync(now, () -> {
			// The thrown exception itself, not a wrapper, must become the task's exception, while
			// its result stays null.
			throw failure;
		});
		assertTrue(failed.isComplete());
		assertSame(failure, failed.getException());
		assertNull(failed.getResult());
	}

	@Test
	public void successListenersRunForAResultOnly() {
		List<Object> results = new ArrayList<>();
		Tasks.forResult("early").addOnSuccessListener(now, results::add);
		assertEquals(List.of("early"), results);

		Task<String> waiting = Tasks.callAsync(later, () -> "late");
		// Added while the task still waits, so the listener must not run until the queued work
		// completes it.
		waiting.addOnSuccessListener(now, results::add);
		assertEquals(1, results.size());
		queued.remove(0).run();
		assertEquals(List.of("early", "late"), results);

		// A failed task never calls success listeners, so the count stays at two.
		Tasks.callAsync(now, () -> {
			throw new IOException();
		}).addOnSuccessListener(now, results::add);
		assertEquals(2, results.size());
	}

	@Test
	public void continuationGivesItsOwnTask() {
		// The continuation receives the finished task, not its value, and reads the result itself:
		// "four" gives 4.
		Task<Integer> length = Tasks.forResult("four").continueWith(now, task -> task.getResult().length());
		assertEquals(Integer.valueOf(4), length.getResult());

		IllegalStateException failure = new IllegalStateException();
		Task<Integer> failed = Tasks.forResult("x").continueWith(now, task -> {
			throw failure;
		});
		assertSame(failure, failed.getException());
	}

	/**
	 * callAsync must throw for a null callable rather than return a failed task.
	 */
	@Test(expected = NullPointerException.class)
	public void callAsyncRefusesANullCallable() {
		Tasks.callAsync(now, null);
	}
}
