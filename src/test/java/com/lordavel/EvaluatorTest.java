package com.lordavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.NoSuchElementException;

import org.junit.Test;

public class EvaluatorTest {
    private static final double DELTA = 1e-12;

    private final Evaluator evaluator = new Evaluator();

    private double eval(String expression) {
        return evaluator.evaluate(expression);
    }

    private void assertFails(String expression) {
        try {
            evaluator.evaluate(expression);
            fail(expression);
        } catch (ArithmeticException | NumberFormatException | NoSuchElementException expected) {
        }
    }

    @Test
    public void appliesPrecedenceAndAssociativity() {
        assertEquals(14, eval("2+3*4"), 0);
        assertEquals(1, eval("10-4-5"), 0);
        assertEquals(2, eval("12/3/2"), 0);
        assertEquals(512, eval("2^3^2"), 0);
        assertEquals(-4, eval("-2^2"), 0);
        assertEquals(0.25, eval("2^-2"), 0);
        assertEquals(3, eval("2*(7%4)-3"), 0);
        assertEquals(-2500, eval("(-2.5)*10^3"), 0);
    }

    @Test
    public void appliesTrigonometricFunctions() {
        assertEquals(0.5, eval("sin(toRadians(30))"), DELTA);
        assertEquals(1, eval("cot(π/4)"), DELTA);
        assertEquals(Math.PI / 4, eval("acot(1)"), DELTA);
        assertEquals(180, eval("todegrees(acos(-1))"), DELTA);
        assertEquals(0.5, eval("atanh(tanh(0.5))"), DELTA);
        assertEquals(1 / Math.tanh(1), eval("coth(1)"), DELTA);
    }

    @Test
    public void appliesRootsLogsAndRounding() {
        assertEquals(3, eval("sqrt(9)"), 0);
        assertEquals(-3, eval("cbrt(-27)"), DELTA);
        assertEquals(3, eval("log(1000)"), DELTA);
        assertEquals(2, eval("ln(e^2)"), DELTA);
        assertEquals(-1, eval("sgn(-7)*abs(-1)"), 0);
        assertEquals(-3, eval("floor(-2.5)+ceil(0.2)-1"), 0);
    }

    @Test
    public void appliesMultiArgumentFunctions() {
        assertEquals(5, eval("hypot(3, 4)"), 0);
        assertEquals(6, eval("gcd(12,18)"), 0);
        assertEquals(36, eval("lcm(12,18)"), 0);
        assertEquals(9, eval("max(2,(9),4)"), 0);
        assertEquals(-1, eval("min(3,-1)"), 0);
        assertEquals(4, eval("randInt(4,4)"), 0);
    }

    @Test
    public void knowsConstantsNamedByTheNormalizer() {
        ExpressionNormalizer normalizer = new ExpressionNormalizer();
        assertEquals(1.67262192369E-27, eval(normalizer.normalizeExpression("mp")), 0);
        assertEquals(1.618033988749895, eval(normalizer.normalizeExpression("Φ")), DELTA);
        assertEquals(2 * Math.PI, eval(normalizer.normalizeExpression("2π")), 0);
        String[] symbols = {"1u", "e.", "NA", "µB", "a0", "k.", "Z0", "λc.", "G0", "ϵ0", "μe", "me",
                "re.", "F.", "α.", "c1", "μ0", "ϕ0", "R.", "Vm", "μμ", "mµ", "λcn", "μn", "mn", "G.",
                "µN", "atm", "h.", "h/2pi", "λcp", "γp", "μp", "R∞", "c2", "c.", "g.", "σ.", "β.",
                "B4", "B2", "G,", "β*", "EB", "γ", "δ", "α,", "F,", "λ.", "λ,µ", "σ,", "M1", "MRB",
                "Ω", "ρ", "µ.", "ψ", "C2", "P2"};
        for (String symbol : symbols) {
            assertTrue(symbol, eval(normalizer.normalizeExpression(symbol)) != 0);
        }
    }

    @Test
    public void reportsErrors() {
        assertFails("");
        assertFails("2+");
        assertFails("(2+3");
        assertFails("2+3)");
        assertFails("sin(2");
        assertFails("foo");
        assertFails("foo(1)");
        assertFails("hypot(3)");
        assertFails("sin(1,2)");
        assertFails("sqrt()");
        assertFails("1.2.3");
        assertFails("gcd(1.5,2)");
    }
}
