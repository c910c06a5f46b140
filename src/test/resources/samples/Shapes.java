/*
 * Sample with two imports and two classes, Square extending Shape, whose fields, branches and
 * calls give the metric values that MetricsTest expects.
 */
import java.util.ArrayList;
import java.util.List;

/* Shapes on a grid. */
class Shape {
	int x, y;

	void move(int dx, int dy) {
		this.x = this.x + dx;
		this.y = this.y + dy;
	}

	int area() {
		return 0;
	}
}

class Square extends Shape {
	int side;

	int area() {
		if (side > 0 && side < 100)
			return this.side * this.side;
		return 0;
	}

	int sum(List<Shape> shapes) {
		int total = 0;
		for (Shape s : shapes) {
			total = total + s.area() * this.side;
		}
		return total;
	}
}
