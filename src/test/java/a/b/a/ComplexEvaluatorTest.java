package a.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ComplexEvaluatorTest {

    private static void assertComplex(double real, double imaginary, String expression) throws y {
        f result = new x().a(expression);
        assertEquals(expression, real, result.a_3, 1e-12);
        assertEquals(expression, imaginary, result.b, 1e-12);
    }

    @Test
    public void calculatesWithI() throws y {
        assertComplex(-1, 0, "i^2");
        assertComplex(0, -1, "1/i");
        assertComplex(-4, 0, "-2^2");
    }

    @Test
    public void multipliesImplicitly() throws y {
        assertComplex(3, 2, "3+2i");
        assertComplex(-1, 1, "(1+i)i");
        assertComplex(0, 2 * Math.PI, "2π*i");
    }

    @Test
    public void appliesFunctions() throws y {
        assertComplex(5, 0, "abs(3+4i)");
        assertComplex(0, Math.PI, "ln(-1)");
        assertComplex(2, 0, "log(100)");
        assertComplex(Math.cosh(1), 0, "cos(i)");
    }

    @Test
    public void rejectsWhatItCannotEvaluate() {
        for (String expression : new String[] {"sgn(1)", "cot(1)", "sin(toRadians(30))", "5%3",
                "max(1,2)", "protonmass", "2+", "(1+i", ""}) {
            assertThrows(expression, y.class, () -> new x().a(expression));
        }
    }
}
