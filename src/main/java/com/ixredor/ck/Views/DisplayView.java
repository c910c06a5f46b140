/*
 * An Eclipse view that shows metric results as a tab folder with one tab per metric (DIT, WMC,
 * LCOM, CBO, NOI, LOC, NOC, RFC) and a last tab for correlation output. Each tab shows a single
 * label. The labels and tabs are public static, so other code such as JSMView reaches them through
 * the class name. They stay null until createPartControl has run, which is why callers test them
 * for null before writing.
 */
package com.ixredor.ck.Views;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.part.ViewPart;

public class DisplayView extends ViewPart {

	public static Label l;
	/**
	 * Each numbered label is the content of the tab item with the same number, so the WMC text
	 * belongs in l3 because WMC is ti3.
	 */
	public static Label l1;
	public static Label l2;
	public static Label l3;
	public static Label l4;
	public static Label l5;
	public static Label l6;
	public static Label l7;
	public static Label l8;
	public static Label l9;
	public static Label l10;
	public static TabItem ti1;
	public static TabItem ti2;
	public static TabItem ti3;
	public static TabItem ti4;
	public static TabItem ti5;
	public static TabItem ti6;
	public static TabItem ti7;
	public static TabItem ti8;
	public static TabItem ti9;
	public static TabItem ti10;
	public static TabFolder tf;

	
	   public void createPartControl(Composite parent) 
	    { 
		  // Tabs appear in the order their TabItems are created, so the folder reads DIT, WMC,
		  // LCOM, CBO, NOI, LOC, NOC, RFC, then Correlation Output.
		  tf=new TabFolder(parent,SWT.NONE);
		  ti1=new TabItem(tf,SWT.NONE);
		  ti1.setText("DIT");
		  ti3=new TabItem(tf,SWT.NONE);
		  ti3.setText("WMC");
		  ti4=new TabItem(tf,SWT.NONE);
		  ti4.setText("LCOM");
		  ti5=new TabItem(tf,SWT.NONE);
		  ti5.setText("CBO");
		  ti6=new TabItem(tf,SWT.NONE);
		  ti6.setText("NOI");
		  ti7=new TabItem(tf,SWT.NONE);
		  ti7.setText("LOC");
		  ti8=new TabItem(tf,SWT.NONE);
		  ti8.setText("NOC");
		  ti9=new TabItem(tf,SWT.NONE);
		  ti9.setText("RFC");
		  ti10=new TabItem(tf,SWT.NONE);
		  ti10.setText("Correlation Output");
		  // Every label is a child of the folder, with the same RGB background, and is bound to
		  // its tab through setControl.
		  l=new Label(tf,SWT.NONE);
		  l.setBackground(new Color(null,255,255,230));
		  l1=new Label(tf,SWT.NONE);
		  l1.setBackground(new Color(null,255,255,230));
		  ti1.setControl(l1);
		  l3=new Label(tf,SWT.NONE);
		  l3.setBackground(new Color(null,255,255,230));
		  ti3.setControl(l3);
		  l4=new Label(tf,SWT.NONE);
		  l4.setBackground(new Color(null,255,255,230));
		  ti4.setControl(l4);
		  l5=new Label(tf,SWT.NONE);
		  l5.setBackground(new Color(null,255,255,230));
		  ti5.setControl(l5);
		  l5=new Label(tf,SWT.NONE);
		  l5.setBackground(new Color(null,255,255,230));
		  ti5.setControl(l5);
		  l6=new Label(tf,SWT.NONE);
		  l6.setBackground(new Color(null,255,255,230));
		  ti6.setControl(l6);
		  l7=new Label(tf,SWT.NONE);
		  l7.setBackground(new Color(null,255,255,230));
		  ti7.setControl(l7);
		  l8=new Label(tf,SWT.NONE);
		  l8.setBackground(new Color(null,255,255,230));
		  ti8.setControl(l8);
		  l9=new Label(tf,SWT.NONE);
		  l9.setBackground(new Color(null,255,255,230));
		  ti9.setControl(l9);
		  l10=new Label(tf,SWT.NONE);
		  // Only the correlation label starts with text; the metric labels start empty until
		  // results are written into them.
		  l10.setText("Correlation not performed");
		  l10.setBackground(new Color(null,255,255,230));
		  ti10.setControl(l10);
		  
		 
	    }


			/**
			 * Nothing in this view takes focus.
			 */
			public void setFocus() {}
}
