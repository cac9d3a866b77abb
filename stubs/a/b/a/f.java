// Stand-in for the outside complex-expression evaluator library: the complex result of x.a,
// real part a_3 and imaginary part b.
package a.b.a;

public class f {

	public double a_3;
	public double b;

	f(double real, double imaginary) {
		a_3 = real;
		b = imaginary;
	}
}
