// Stand-in for the outside complex-expression evaluator library: thrown by x.a for anything it
// cannot evaluate.
package a.b.a;

public class y extends Exception {

	y(String message) {
		super(message);
	}
}
