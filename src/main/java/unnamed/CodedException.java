/*
 * A RuntimeException carrying an int error code, shown by toString as "code:message". Wrapping a
 * throwable takes the code of the nearest CodedException in its cause chain unless a code is
 * passed explicitly, and the default stays -99999 when none is found.
 */
package unnamed;

import com.uc.webview.export.cyclone.Constant;

/**
 * 有error code的异常类
 */

@Constant
public class CodedException extends RuntimeException {
	/**
	 * 当没有CodedException自己的特殊错误码时，默认为此错误码
	 */
	public int errorCode = -99999;

	public CodedException(String paramString) {
		super(paramString);
	}

	public CodedException(int paramInt, String paramString) {
		super(paramString);
		this.errorCode = paramInt;
	}
	public CodedException(Throwable paramThrowable) {
		super(paramThrowable);
		Throwable localThrowable = paramThrowable;
		// The walk starts at the given throwable itself and stops at a throwable that is its own
		// cause, so a self-referencing chain cannot loop forever.
		while (localThrowable != null) {
			if (localThrowable instanceof CodedException) {
				this.errorCode = ((CodedException) localThrowable).errorCode;
				break;
			}
			if ((localThrowable.getCause() != null)
					&& (localThrowable.getCause() != localThrowable)) {
				localThrowable = localThrowable.getCause();
			} else {
				break;
			}
		}
	}

	public CodedException(int paramInt, Throwable paramThrowable) {
		// The delegated constructor first copies any code from the chain, then the explicit code
		// overrides it.
		this(paramThrowable);
		this.errorCode = paramInt;
	}

	public final int getErrorCode() {
		return this.errorCode;
	}

	public final Runnable toRunnable() {
		return new ExceptionRunnable(this);
	}

	/**
	 * Returns this exception itself when it has no cause.
	 */
	public final Throwable getRootCause() {
		Throwable localThrowable = this;
		while ((localThrowable.getCause() != null)
				&& (localThrowable.getCause() != localThrowable)) {
			localThrowable = localThrowable.getCause();
		}
		return localThrowable;
	}

	@Override
	public final String toString() {
		return this.errorCode + ":" + super.toString();
	}
}
