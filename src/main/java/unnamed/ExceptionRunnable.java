package unnamed;

/**
 * Throws the exception it holds when run, so that it surfaces on the thread that runs it.
 */
public final class ExceptionRunnable implements Runnable {

	public final CodedException exception;

	public ExceptionRunnable(CodedException exception) {
		this.exception = exception;
	}

	@Override
	public void run() {
		throw exception;
	}
}
