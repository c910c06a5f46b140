/*
 * An Eclipse view that builds a one-column panel of check boxes for eight metrics and one for
 * correlation, followed by a Done button. Nothing is read while the boxes are toggled. Pressing
 * Done runs mouseDown, which clears every public static flag and then sets each one from its box.
 * It also blanks the DisplayView result label of every unchecked metric, then constructs a
 * JSMAction. The flags and the bottom label l are static, so other code reads the choices and
 * writes status text without holding this view.
 */
package com.ixredor.ck.Views;

import com.ixredor.ck.actions.JSMAction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;

public class JSMView extends ViewPart implements MouseListener{
	/**
	 * This label is added last and has no text here; being static lets other code put messages
	 * below the Done step.
	 */
	public static Label l;
	/**
	 * SWT.CHECK boxes; their state is read through getSelection only when Done is pressed.
	 */
	Button b1;//DIT
	Button b2;
	Button b3;//wmc
	Button b4;//lcom
	Button b5;//cbo
	Button b7;//noi
	Button b8;//LOC1
	Button b9;//NOC1
	Button b10;//RFC
	Button b11;//Correlation
	/**
	 * These flags are written only in mouseDown, one per press of Done; check becomes true on
	 * every press.
	 */
	public static boolean  dit, cc,wmc,lcom,cbo,noi,loc,noc,rfc,check;
	public static boolean correlate=false;
	

	   public void createPartControl(Composite parent) 
	    { 	
		  
			  
			  // One equal-width column makes every widget stack vertically, so the creation order
			  // below is the on-screen order.
			  GridLayout gd =new GridLayout(1,true);
			  parent.setLayout(gd);
			  
			  
			  
			  // The one color is reused as the background of the parent and of every child, so the
			  // widgets blend into the panel.
			  Color col=new Color(null,255,255,220);
			  parent.setBackground(col);
			  System.out.println(parent.getBackground().toString());
		//Label 1
			  Label l3=new Label(parent,SWT.CENTER);
			  l3.setBackground(col);
			  l3.setForeground(new Color(null,102,51,00));
			  l3.setFont(new Font(null,"Arial",19,SWT.NONE));
			  l3.setText(" Welcome to CK Metrics");	
			  
			  
			  
			  
	// Label 2			  
			  Label l1=new Label(parent,SWT.CENTER);	  
			  l1.setBackground(col);
			  l1.setForeground(new Color(null,100,50,0));
			  l1.setFont(new Font(null,"Arial",14,SWT.NONE));
			  l1.setText("1)Select the Metrics to be computed.");
			  
			  
			  
			  
			  
	// Button1		  
			  b1=new Button(parent,SWT.CHECK );
			  b1.setBackground(col);
			  b1.setForeground(new Color(null,0,0,0));
			  b1.setFont(new Font(null,"Georgia",12,SWT.NONE));
			  b1.setText("Depth of Inheritance Tree");
			  b1.setToolTipText("Distance from class Object in the inheritance hierarchy. ");
			  
	// Button3
			  b3=new Button(parent,SWT.CHECK );
			  b3.setBackground(col);
			  b3.setForeground(new Color(null,0,0,0));		
			  b3.setFont(new Font(null,"Georgia",12,SWT.NONE));
			  b3.setText("Weighted Methods per Class");
		     b3.setToolTipText("Sum of the McCabe Cyclomatic Complexity for all\n methods in a class ");
		     
			     
	// Button4
			  b4=new Button(parent,SWT.CHECK );
			  b4.setBackground(col);
			  b4.setForeground(new Color(null,0,0,0));
			  b4.setFont(new Font(null,"Georgia",12,SWT.NONE));
			  b4.setText("Lack of Cohesion of Methods");
			  b4.setToolTipText("A measure for the Cohesiveness of a class.If (m(A) \n" +
			  		"is the number of methods accessing an attribute A, \n" +
			  		"calculate the average of m(A) for all attributes, \n" +
			  		"subtract the number of methods m and divide the \n" +
			  		"result by (1-m). A low value indicates a cohesive class \n" +
			  		"and a value close to 1 indicates a lack of cohesion and \n" +
			  		"suggests the class might better be split into a number of\n(sub)classes. ");
			  
			  
	 // Button5
			  b5=new Button(parent,SWT.CHECK );
			  b5.setBackground(col);
			  b5.setForeground(new Color(null,0,0,0));
			  b5.setFont(new Font(null,"Georgia",12,SWT.NONE));
			  b5.setText("Coupling Between Object Classes");
			  b5.setToolTipText("CBO of a class is a count of the number of \n" +
			  		"other classes to which it is coupled. \n" +
			  		"Two classes are coupled when methods declared in one class \n" +
			  		"use methods or instance variables of other class.");
			  
	//Button7
			  b7=new Button(parent,SWT.CHECK );
			  b7.setBackground(col);
			  b7.setForeground(new Color(null,0,0,0));
			  b7.setFont(new Font(null,"Georgia",12,SWT.NONE));
			  b7.setText("Number of import statements");
			  b7.setToolTipText("The no of import statements in the source code.");
	
	//Button8
			  b8=new Button(parent,SWT.CHECK );
			  b8.setBackground(col);
			  b8.setForeground(new Color(null,0,0,0));
			  b8.setFont(new Font(null,"Georgia",12,SWT.NONE));
			  b8.setText("Lines of Code");
			  b8.setToolTipText(" Gives us the lines of \n" +
			  		"actual code explicit of blank lines  \n" +
			  		"and import statements.");
			  
	
	//Button9
			  b9=new Button(parent,SWT.CHECK );
			  b9.setBackground(col);
			  b9.setForeground(new Color(null,0,0,0));
			  b9.setFont(new Font(null,"Georgia",12,SWT.NONE));
			  b9.setText("Number of Children");
			  b9.setToolTipText("Number of immediate subclasses subordinated \nto a class in the class hierarchy");
	
	//Button10
			  b10=new Button(parent,SWT.CHECK );
			  b10.setBackground(col);
			  b10.setForeground(new Color(null,0,0,0));
			  b10.setFont(new Font(null,"Georgia",12,SWT.NONE));
			  b10.setText("Response For a Class");
			  b10.setToolTipText("The Response Set of a class is a set of methods\n" +
			  		"that can potentially be executed in response to a message\n" +
			  		"received by an object of that class.Itis also a measure \n" +
			  		"of the potential communication between th e class and other classes");
			  
			  
			//Label 
			      Label l8=new Label(parent,SWT.CENTER);
				  l8.setBackground(col);
				  l8.setForeground(new Color(null,100,50,0));
				  l8.setFont(new Font(null,"Arial",10,SWT.NONE));
				  l8.setText(" ---------------------------------------------------------------");
			  
			  
			  

	// label 3			  
			  Label l5=new Label(parent,SWT.CENTER);
			  l5.setBackground(col);
			  l5.setForeground(new Color(null,100,50,0));
			  l5.setFont(new Font(null,"Arial",14,SWT.NONE));
			  l5.setText("2)Check the below if Correlation\nis to be performed");
			  
	// Button 11		  
			  b11=new Button(parent,SWT.CHECK );
			  b11.setBackground(col);
			  b11.setForeground(new Color(null,0,0,0));
			  b11.setFont(new Font(null,"Georgia",12,SWT.NONE));
			  b11.setText("Correlation");
			  
			//Label 
			      Label l9=new Label(parent,SWT.CENTER);
				  l9.setBackground(col);
				  l9.setForeground(new Color(null,100,50,0));
				  l9.setFont(new Font(null,"Arial",10,SWT.NONE));
				  l9.setText(" ----------------------------------------------------------------");
			  
			  
//Label 5			  
			  Label l7=new Label(parent,SWT.CENTER);
			  l7.setBackground(col);
			  l7.setForeground(new Color(null,100,50,0));
			  l7.setFont(new Font(null,"Arial",14,SWT.NONE));
			  l7.setText("3)Click on Done ");	 
			  
			  // The Done button sits in its own nested one-column composite whose 80-pixel left
			  // margin indents it from the other widgets.
			  GridLayout gd1 =new GridLayout(1,true);
			  gd1.marginLeft=80;
			  Composite child=new Composite(parent,SWT.NONE);
			  child.setLayout(gd1);
			  child.setBackground(col);
			  
// Done Button			  
			  Button b6=new Button(child,SWT.PUSH  );
			  b6.setBackground(col);
			  b6.setForeground(new Color(null,0,0,0));
			  b6.setText("Done");
			  
// Label 5			  
			  Label l2=new Label(parent,SWT.CENTER);
			  l2.setBackground(col);
			  l2.setForeground(new Color(null,100,50,0));
			  l2.setFont(new Font(null,"Arial",13,SWT.NONE));
			  l2.setText("4)Select .java file from Navigator.");	    
			  
// Label 6			  
			  l=new Label(parent,SWT.CENTER);
			  l.setBackground(col);
			  l.setForeground(new Color(null,0,0,0));
			  l.setFont(new Font(null,"Arial",11,SWT.NONE));
			  l.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
	
			  // Registered only after every box exists, so mouseDown can never run against a null
			  // button.
			  b6.addMouseListener(this);
	    }

		public void setFocus() {}

		/**
		 * Only mouseDown reacts; a double click still delivers mouseDown events first, so it runs
		 * the action more than once.
		 */
		public void mouseDoubleClick(MouseEvent e) {			
		}

		/**
		 * Every flag is reset before the boxes are read, so a metric unchecked since an earlier
		 * press does not stay enabled. For example, if DIT is checked and Done pressed, then DIT
		 * is unchecked and Done pressed again, dit ends false.
		 */
		public void mouseDown(MouseEvent e) {
			check=true;
			rfc=false;
			loc=false;
			noc=false;
			noi=false;
			cbo=false;
			lcom=false;
			wmc=false;
			cc=false;
			dit=false;
			correlate=false;
			// Each unchecked metric also blanks its result tab: DIT→l1, WMC→l3, LCOM→l4, CBO→l5,
			// NOI→l6, LOC→l7, NOC→l8, RFC→l9. These labels are null until DisplayView has been
			// created, and a null one has nothing to blank.
			if(b1.getSelection())
			{dit=true;}
			else if(DisplayView.l1!=null)
				DisplayView.l1.setText("");
									
			if(b3.getSelection())
			{wmc=true;}
			else if(DisplayView.l3!=null)
				DisplayView.l3.setText("");			
									
			if(b4.getSelection())
			{lcom=true;}
			else if(DisplayView.l4!=null)
				DisplayView.l4.setText("");			
			
			if(b5.getSelection())
			{cbo=true;}
			else if(DisplayView.l5!=null)
				DisplayView.l5.setText("");			

			if(b7.getSelection())
			{noi=true;}
			else if(DisplayView.l6!=null)
				DisplayView.l6.setText("");			

			if(b8.getSelection())
			{loc=true;}
			else if(DisplayView.l7!=null)
				DisplayView.l7.setText("");			

			if(b9.getSelection())
			{noc=true;}
			else if(DisplayView.l8!=null)
				DisplayView.l8.setText("");			

			if(b10.getSelection())
			{rfc=true;}
			else if(DisplayView.l9!=null)
				DisplayView.l9.setText("");			
			
			// Correlation has no result label blanked here, so the correlation tab keeps whatever
			// text it last showed.
			if(b11.getSelection())
			{correlate=true;}
			// Created only after every flag is final for this press, so anything reading these
			// statics sees the current choices.
			new JSMAction();
		
		}

		/**
		 * Releasing the button does nothing; the work happens on press.
		 */
		public void mouseUp(MouseEvent e) {
		}
}
