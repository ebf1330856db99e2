/*
 * Checks that CodedException takes its code from a CodedException two causes deep, and falls back
 * to -99999 when the chain has none. It also checks that toRunnable throws the same instance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CodedExceptionTest {

    @Test
    public void takesTheCodeFromTheCauseChainAndItsRunnableThrowsIt() {
        CodedException coded = new CodedException(new RuntimeException(new IllegalStateException(new CodedException(7, "deep"))));
        assertEquals(7, coded.getErrorCode());
        assertEquals(-99999, new CodedException(new RuntimeException(new IllegalStateException())).getErrorCode());
        try {
            coded.toRunnable().run();
            fail();
        } catch (CodedException thrown) {
            assertSame(coded, thrown);
        }
    }
}
