package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls public methods by name, so that a caller compiles without the method being there.
 */
public final class ReflectUtil {

	/**
	 * Returns the method's result, or null where the target has no such public method.
	 */
	public static Object invoke(Object target, String name, Class[] parameterTypes, Object[] args) {
		try {
			Method method = target.getClass().getMethod(name, parameterTypes);
			return method.invoke(target, args);
		} catch (NoSuchMethodException | IllegalAccessException e) {
			return null;
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}
}
