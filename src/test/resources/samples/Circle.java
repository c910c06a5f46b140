/**
 * Sample class whose superclass Shape is declared in Shapes.java.
 */
class Circle extends Shape {
	int r;

	int area() {
		switch (r) {
		case 0:
			return 0;
		case 1:
			return 3;
		default:
			return 3 * this.r * this.r;
		}
	}
}
