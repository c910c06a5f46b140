/*
 * Checks the plug-in's metric results end to end in an SWT window that is built anew for each test
 * over the samples folder. Results are read back from DisplayView's static labels and tabs,
 * JSMView's static flags and status label, and the HTML report in a per-test folder. Order
 * matters: Done is expected to copy the ticked boxes into the flags, so boxes are ticked before
 * Done, and Done comes before the selection that computes. The view state is static and outlives
 * each window, so setup resets the Done flag first.
 */
package com.ixredor.ck.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixredor.ck.actions.JSMAction;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Workbench;

/**
 * Drives the views and the action as the stand-in workbench creates them from plugin.xml: ticks
 * boxes, presses Done and selects a file.
 */
public class MetricsTest {
	/**
	 * Relative to the working directory, so the tests must run from the project root.
	 */
	static final File SAMPLES=new File("src/test/resources/samples");

	@Rule
	public TemporaryFolder folder=new TemporaryFolder();
	Workbench workbench;
	JSMView view;
	File report;

	@Before
	public void open() throws Exception
	{
		report=new File(folder.getRoot(),"report.html");
		// The tests expect the correlation report at the path this property names, and report()
		// reads that same file back.
		System.setProperty("ck.report",report.getPath());
		// As at a fresh start, Done has not been pressed.
		JSMView.check=false;
		workbench=new Workbench(Display.getDefault(),SAMPLES);
		// Views come out in the order of the view elements in plugin.xml, so JSMView must be
		// registered first or this cast fails.
		view=(JSMView)workbench.views[0];
	}

	@After
	public void close()
	{
		workbench.shell.dispose();
	}

	/** Ticks the boxes, presses Done and selects the file. */
	void compute(File file,Button... boxes) throws Exception
	{
		for(Button box:boxes)
			box.setSelection(true);
		// Presses Done by calling the view's mouse handler directly, with no event; it must come
		// after the ticking and before the selection.
		view.mouseDown(null);
		workbench.select(file);
	}

	/** The same on a file of the given source in a temporary folder. */
	void compute(String name,String source,Button... boxes) throws Exception
	{
		File file=new File(folder.getRoot(),name+".java");
		Files.writeString(file.toPath(),source);
		compute(file,boxes);
	}

	String report() throws Exception
	{
		return new String(Files.readAllBytes(report.toPath()),StandardCharsets.UTF_16BE);
	}

	@Test
	public void openCreatesWhatPluginXmlRegisters()
	{
		assertTrue(workbench.views[1] instanceof DisplayView);
		assertTrue(workbench.delegate instanceof JSMAction);
		assertEquals(9,DisplayView.tf.getItemCount());
		assertEquals("Correlation Output",DisplayView.ti10.getText());
	}

	@Test
	public void doneCopiesTheBoxesAndBlanksUntickedTabs() throws Exception
	{
		// b2 and b6 are left out; the flags follow box order, and the single-metric tests show
		// that b7 to b10 fill labels l6 to l9, one behind their box numbers.
		Button[] boxes={view.b1,view.b3,view.b4,view.b5,view.b7,view.b8,view.b9,view.b10,view.b11};
		compute(new File(SAMPLES,"Shapes.java"),boxes);
		assertTrue(JSMView.dit&&JSMView.wmc&&JSMView.lcom&&JSMView.cbo&&JSMView.noi&&JSMView.loc&&JSMView.noc&&JSMView.rfc&&JSMView.correlate);
		Control shown=DisplayView.ti10.getControl();

		for(Button box:boxes)
			box.setSelection(false);
		view.mouseDown(null);
		assertFalse(JSMView.dit||JSMView.wmc||JSMView.lcom||JSMView.cbo||JSMView.noi||JSMView.loc||JSMView.noc||JSMView.rfc||JSMView.correlate);
		for(Label tab:new Label[]{DisplayView.l1,DisplayView.l3,DisplayView.l4,DisplayView.l5,DisplayView.l6,DisplayView.l7,DisplayView.l8,DisplayView.l9})
			assertEquals("",tab.getText());
		workbench.select(new File(SAMPLES,"Shapes.java"));
		assertSame(shown,DisplayView.ti10.getControl());

		// Done before the result view has been created.
		DisplayView.l1=DisplayView.l3=DisplayView.l4=DisplayView.l5=DisplayView.l6=DisplayView.l7=DisplayView.l8=DisplayView.l9=null;
		// Done must not fail on the null labels and must still set the flag.
		view.b11.setSelection(true);
		view.mouseDown(null);
		assertTrue(JSMView.correlate);
	}

	@Test
	public void statusTellsWhetherDoneWasPressed() throws Exception
	{
		workbench.select(new File(SAMPLES,"Shapes.java"));
		assertEquals("Please choose the metrics to be computed.",JSMView.l.getText());
		compute(new File(SAMPLES,"Shapes.java"));
		assertEquals("you have selected a java file",JSMView.l.getText());
		// A folder is not a compilation unit, so nothing is computed.
		workbench.delegate.selectionChanged(null,new StructuredSelection(SAMPLES));
		assertEquals("you have selected a java file",JSMView.l.getText());
		// LCOM allows 5 methods a class, so a sixth one ends the computation.
		compute("F","class F { int x; void a() { } void b() { } void c() { } void d() { } void e() { } void f() { this.x = 1; } }\n",view.b4);
		assertTrue(JSMView.l.getText().startsWith("Metrics could not be computed: "));
	}

	@Test
	public void dit() throws Exception
	{
		// Circle's superclass Shape is declared in another file of the folder.
		compute(new File(SAMPLES,"Circle.java"),view.b1);
		// Circle's superclasses are Shape and java.lang.Object, so the depth is 2.
		assertEquals("depth of inheritance in Circle.java:2",DisplayView.l1.getText());
	}

	@Test
	public void wmc() throws Exception
	{
		compute(new File(SAMPLES,"Shapes.java"),view.b3);
		// Shape's move and area have no branches, 1 each, so 2; Square's area is 1 plus the if and
		// the && for 3, and sum is 1 plus the for loop for 2, so 5.
		assertEquals("Weighted methods per class Complexity of Shape:2\nWeighted methods per class Complexity of Square:5\n",DisplayView.l3.getText());
	}

	@Test
	public void lcom() throws Exception
	{
		compute(new File(SAMPLES,"Shapes.java"),view.b4);
		// Shape's move uses x and y and area uses no field, so one pair shares nothing, giving 1;
		// Square's area and sum both use side, so 0.
		assertEquals("\nLack of Cohesion of methods for ClassShapeis :1\nLack of Cohesion of methods for ClassSquareis :0",DisplayView.l4.getText());
	}

	@Test
	public void cbo() throws Exception
	{
		compute(new File(SAMPLES,"Shapes.java"),view.b5);
		assertEquals("\nCoupling Between Object Classes for ClassShapeis :0\nCoupling Between Object Classes for ClassSquareis :1",DisplayView.l5.getText());
	}

	@Test
	public void noi() throws Exception
	{
		compute(new File(SAMPLES,"Shapes.java"),view.b7);
		assertEquals("Number of import declarations in Shapes.java:2",DisplayView.l6.getText());
	}

	@Test
	public void loc() throws Exception
	{
		compute(new File(SAMPLES,"Shapes.java"),view.b8);
		// 27 is the file's 34 lines less its six blank lines and its one comment line.
		assertEquals("\nnumber of lines in Shapes.java:27",DisplayView.l7.getText());
	}

	@Test
	public void noc() throws Exception
	{
		compute(new File(SAMPLES,"Shapes.java"),view.b9);
		assertEquals("\nThe no of children for the classShape:1\nThe no of children for the classSquare:0",DisplayView.l8.getText());
		StringBuilder many=new StringBuilder("class T0 { }\n");
		for(int t=1;t<11;t++)
			many.append("class T"+t+" extends T0 { }\n");
		compute("N",many.toString(),view.b9);
		assertTrue(DisplayView.l8.getText().startsWith("\nThe no of children for the classT0:10\n"));
	}

	@Test
	public void rfc() throws Exception
	{
		compute(new File(SAMPLES,"Shapes.java"),view.b10);
		assertEquals("\nRFC for the class Shape:2\nRFC for the class Square:4",DisplayView.l9.getText());
	}

	@Test
	public void correlationWritesAndShowsTheReport() throws Exception
	{
		// b7 is not ticked, so each row holds seven numbers in box order: dit, wmc, lcom, cbo,
		// loc, noc, rfc.
		compute(new File(SAMPLES,"Shapes.java"),view.b1,view.b3,view.b4,view.b5,view.b8,view.b9,view.b10,view.b11);
		String html=report();
		assertTrue(html.startsWith("\uFEFF<html>"));
		// The loc column is per class: 11 and 16 are the line breaks inside Shape's and Square's
		// source, unlike the 27 counted for the whole file.
		assertTrue(html.contains("<tr><td>Shape</td><td>1</td><td>2</td><td>1</td><td>0</td><td>11</td><td>1</td><td>2</td></tr>"));
		assertTrue(html.contains("<tr><td>Square</td><td>2</td><td>5</td><td>0</td><td>1</td><td>16</td><td>0</td><td>4</td></tr>"));
		// split gives one piece more than there are tables; the four are the unsorted table and
		// the three sorted ones.
		assertEquals(4,html.split("<table").length-1);
		Browser browser=(Browser)DisplayView.ti10.getControl();
		// The browser loads its text asynchronously, so events are pumped until text appears or
		// ten seconds pass.
		for(long end=System.currentTimeMillis()+10000;browser.getText().isEmpty()&&System.currentTimeMillis()<end;)
			Display.getDefault().readAndDispatch();
		assertEquals(html.substring(1),browser.getText());
	}

	@Test
	public void wmcCountsConditionsWithAndWithoutSpaces() throws Exception
	{
		compute("W","class Spaced { int f(int a) { if (a > 0) a--; while (a > 5) a--; for (int i = 0; i < a; i++) a--; return a; } }\n"
				+"class Joined { int f(int a) { if(a > 0 && a < 9 || a == 20 || a == 30) a--; return a; } }\n"
				+"class Cases { int f(int a) { switch (a) { case 1: return 1; case 'x': return 2; default: return 0; } } }\n",view.b3);
		// Spaced is 1 plus if, while and for, so 4; Joined is 1 plus if, && and two ||, so 5,
		// though no space follows its if; Cases is 1 plus two case labels, default not counted, so
		// 3.
		assertEquals("Weighted methods per class Complexity of Spaced:4\nWeighted methods per class Complexity of Joined:5\n"
				+"Weighted methods per class Complexity of Cases:3\n",DisplayView.l3.getText());
	}

	@Test
	public void lcomStartsAfreshForEachClass() throws Exception
	{
		compute("L","class A { int x, y; void f() { this.x = 1; } void g() { this.y = 2; } }\n"
				+"class B { int z, w; void f() { this.z = 1; } void g() { this.w = 2; } }\n"
				+"class C { int v; void f() { } }\n"
				+"class D { int x, y; D() { x = 0; } void f() { this.x = 1; } void g() { this.y = 2; } }\n",view.b4);
		// B gives 1 and not a running total of 2, and C's single method makes no pair; D has three
		// methods with its constructor, and 3 means none of the three pairs is counted as sharing
		// a field.
		assertEquals("\nLack of Cohesion of methods for ClassAis :1\nLack of Cohesion of methods for ClassBis :1\nLack of Cohesion of methods for ClassCis :0"
				+"\nLack of Cohesion of methods for ClassDis :3",DisplayView.l4.getText());
	}

	@Test
	public void rfcCountsCallsOfTheFilesMethods() throws Exception
	{
		compute("R","class C { int area(){ return 0; } int g(){ C c = new C(); int n = c.area(); String s = c.toString(); return n; } }\n"
				+"class D { D own(){ return this; } D use(){ return this\n        .own(); } }\n",view.b10);
		// C counts area and g plus the call c.area(), while toString is not declared in the file,
		// so 3; D counts own and use plus the call of own split across a line, so 3.
		assertEquals("\nRFC for the class C:3\nRFC for the class D:3",DisplayView.l9.getText());
	}

	/**
	 * P's wmc of 4 is 1 plus if, && and ||; Q extends P, so its dit is 2; R's loc of 4 counts the
	 * line breaks inside its source.
	 */
	@Test
	public void reportSortsWholeRowsDescending() throws Exception
	{
		// Rows: P 1 4 0 0 6 1 1, Q 2 2 1 1 0 0 2, R 1 3 0 2 4 0 3.
		compute("S","class P {\n\tint a(int x) {\n\t\tif (x > 0 && x < 3 || x == 9)\n\t\t\treturn 1;\n\t\treturn 0;\n\t}\n}\n"
				+"class Q extends P { int k; void m() { this.k = 1; } void n() { } }\n"
				+"class R {\n\tP p; Q q;\n\tvoid b() { this.p = null; }\n\tvoid c() { while (this.q == null) this.p = null; this.b(); }\n}\n",
				view.b1,view.b3,view.b4,view.b5,view.b8,view.b9,view.b10);
		String[] tables=report().split("<table");
		Map<String,String> rows=new HashMap<>();
		// Each row starts with <tr><td>, eight characters, so the character at index 8 is the
		// one-letter class name.
		for(String row:rows(tables[1]))
			rows.put(row.substring(8,9),row);
		String[] orders={"QPR","PRQ","RQP"};
		for(int t=0;t<3;t++)
		{
			List<String> sorted=new ArrayList<>();
			for(char name:orders[t].toCharArray())
				sorted.add(rows.get(String.valueOf(name)));
			assertEquals(sorted,rows(tables[t+2]));
		}
	}

	static List<String> rows(String table)
	{
		List<String> rows=new ArrayList<>();
		// The reluctant .*? ends each match at the first </tr>, so rows match one by one; a row
		// holding a line break would not match.
		Matcher m=Pattern.compile("<tr>.*?</tr>").matcher(table);
		while(m.find())
			rows.add(m.group());
		return rows;
	}
}
