// Stand-in for the outside complex-expression evaluator library. It parses numbers, i, π, e,
// "+ - * / ^", unary minus, brackets and the functions in apply, with "*" implied when a number or
// ")" stands right before i, a name or "(" ("3+2i", "2(1+i)"). Anything else throws y.
package a.b.a;

import org.apache.commons.math3.complex.Complex;

public class x {

	private String source;
	private int pos;

	public f a(String expression) throws y {
		source = expression;
		pos = 0;
		Complex value = sum();
		if (peek() != 0) {
			throw new y("Unexpected '" + source.charAt(pos) + "' at " + pos);
		}
		if (value.isNaN() || value.isInfinite()) {
			throw new y("No finite result");
		}
		return new f(value.getReal(), value.getImaginary());
	}

	private char peek() {
		while (pos < source.length() && Character.isWhitespace(source.charAt(pos))) {
			++pos;
		}
		return pos < source.length() ? source.charAt(pos) : 0;
	}

	private boolean eat(char c) {
		if (peek() != c) {
			return false;
		}
		++pos;
		return true;
	}

	private Complex sum() throws y {
		Complex value = product();
		while (true) {
			if (eat('+')) {
				value = value.add(product());
			} else if (eat('-')) {
				value = value.subtract(product());
			} else {
				return value;
			}
		}
	}

	private Complex product() throws y {
		Complex value = unary();
		while (true) {
			char c = peek();
			if (eat('*')) {
				value = value.multiply(unary());
			} else if (eat('/')) {
				value = value.divide(unary());
			} else if ((c == '(' || Character.isLetter(c)) && pos > 0
					&& (Character.isDigit(source.charAt(pos - 1)) || ".)".indexOf(source.charAt(pos - 1)) >= 0)) {
				value = value.multiply(power());
			} else {
				return value;
			}
		}
	}

	private Complex unary() throws y {
		if (eat('-')) {
			// Subtracting from zero keeps the imaginary part +0.0, so sqrt(-4) is 2i, not -2i.
			return Complex.ZERO.subtract(unary());
		}
		return eat('+') ? unary() : power();
	}

	private Complex power() throws y {
		Complex base = primary();
		if (!eat('^')) {
			return base;
		}
		Complex exponent = unary();
		if (base.getImaginary() == 0 && exponent.getImaginary() == 0) {
			double real = Math.pow(base.getReal(), exponent.getReal());
			if (!Double.isNaN(real)) {
				return new Complex(real);
			}
		}
		int n = (int) exponent.getReal();
		if (exponent.getImaginary() != 0 || exponent.getReal() != n) {
			return base.pow(exponent);
		}
		// Whole powers by repeated squaring stay exact where pow's exp(log) would not: i^2 is -1.
		Complex result = Complex.ONE;
		for (int k = Math.abs(n); k > 0; k >>= 1, base = base.multiply(base)) {
			if ((k & 1) != 0) {
				result = result.multiply(base);
			}
		}
		return n < 0 ? Complex.ONE.divide(result) : result;
	}

	private Complex primary() throws y {
		char c = peek();
		int start = pos;
		if (eat('(')) {
			Complex value = sum();
			if (!eat(')')) {
				throw new y("Missing ')' at " + pos);
			}
			return value;
		}
		if (Character.isDigit(c) || c == '.') {
			while (pos < source.length() && (Character.isDigit(source.charAt(pos)) || source.charAt(pos) == '.')) {
				++pos;
			}
			if (source.startsWith("E", pos)) {
				pos += source.startsWith("E-", pos) ? 2 : 1;
				while (pos < source.length() && Character.isDigit(source.charAt(pos))) {
					++pos;
				}
			}
			try {
				return new Complex(Double.parseDouble(source.substring(start, pos)));
			} catch (NumberFormatException e) {
				throw new y("Bad number at " + start);
			}
		}
		if (!Character.isLetter(c)) {
			throw new y(c == 0 ? "Missing number" : "Unexpected '" + c + "' at " + pos);
		}
		while (pos < source.length() && Character.isLetter(source.charAt(pos))) {
			++pos;
		}
		String name = source.substring(start, pos);
		switch (name) {
			case "i": return Complex.I;
			case "π": return new Complex(Math.PI);
			case "e": return new Complex(Math.E);
		}
		if (!eat('(')) {
			throw new y("Unknown name " + name);
		}
		Complex argument = sum();
		if (!eat(')')) {
			throw new y("Missing ')' at " + pos);
		}
		return apply(name, argument);
	}

	/** Real arguments take the real function where it is defined, so results carry no 1E-17i. */
	private static Complex apply(String name, Complex z) throws y {
		if (z.getImaginary() == 0) {
			double real = applyReal(name, z.getReal());
			if (!Double.isNaN(real)) {
				return new Complex(real);
			}
		}
		switch (name) {
			case "sqrt": return z.sqrt();
			case "exp": return z.exp();
			case "ln": return z.log();
			case "log": return z.log().divide(Math.log(10));
			case "abs": return new Complex(z.abs());
			case "re": return new Complex(z.getReal());
			case "im": return new Complex(z.getImaginary());
			case "sin": return z.sin();
			case "cos": return z.cos();
			case "tan": return z.tan();
			case "asin": return z.asin();
			case "acos": return z.acos();
			case "atan": return z.atan();
			case "sinh": return z.sinh();
			case "cosh": return z.cosh();
			case "tanh": return z.tanh();
			default: throw new y("Unknown function " + name);
		}
	}

	/** The real version of a function, or NaN if the name is unknown or v is outside its domain. */
	private static double applyReal(String name, double v) {
		switch (name) {
			case "sqrt": return Math.sqrt(v);
			case "exp": return Math.exp(v);
			case "ln": return Math.log(v);
			case "log": return Math.log10(v);
			case "abs": return Math.abs(v);
			case "re": return v;
			case "im": return 0;
			case "sin": return Math.sin(v);
			case "cos": return Math.cos(v);
			case "tan": return Math.tan(v);
			case "asin": return Math.asin(v);
			case "acos": return Math.acos(v);
			case "atan": return Math.atan(v);
			case "sinh": return Math.sinh(v);
			case "cosh": return Math.cosh(v);
			case "tanh": return Math.tanh(v);
			default: return Double.NaN;
		}
	}
}
