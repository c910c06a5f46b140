/*
 * Computes the DIT, NOI and LOC metrics for one compilation unit and writes each result to a
 * DisplayView label. DIT and LOC also store per-class values in arrays indexed like getAllTypes(),
 * which JSMAction reads when building its tables. Each method catches its own exceptions, so a
 * failure leaves unset entries at 0 and lets the caller go on with later metrics.
 */
package com.ixredor.ck.actions;

import com.ixredor.ck.Views.DisplayView;

import java.io.DataInputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;

public class MetricSet1{
	IFile file;
	ICompilationUnit compilationUnit;
	Correlate correlate;
	int classdit[]=new int[20];
	int classloc[]=new int[20];

	MetricSet1(ICompilationUnit compilationUnit,IFile file,Correlate correlate)
	{
		this.compilationUnit=compilationUnit;
		this.file=file;
		this.correlate=correlate;
	}


	/**
	 * DIT of a type is the number of its superclasses in a newly built supertype hierarchy.
	 * Example: for class B extends A, the superclasses A and Object give 2.
	 */
	void dit()
	{
		System.out.println("Depth of Inheritance tree");
		int l=0,i;
		try
		{
			IType types[] = compilationUnit.getAllTypes();
			for(i=0;i<types.length;i++)
			{
				l=0;
				ITypeHierarchy hierarchy = types[i].newSupertypeHierarchy(null);
				IType[] temp2 = hierarchy.getAllSuperclasses(types[i]);
				System.out.println(types[i].getElementName());
				for(int j=0;j < temp2.length; j++)
				{
					System.out.println(temp2[j].getElementName());
				}
				if(l <= temp2.length)
					l=temp2.length;
				System.out.println(temp2.length);
				System.out.println();
				System.out.println("dit:"+ l);
				// The label is overwritten for each type, so it ends up showing only the last
				// type's value.
				DisplayView.l1.setText("depth of inheritance in "+ file.getName()+":"+ l);
				//l is storing the value of the dit.
				classdit[i]=l;
				System.out.print(classdit[i]);
			}
			for(int y=0;y<classdit.length;y++)
				System.out.print(classdit[y]);

		}//close of try of dit
		catch(Exception e)
		{

		}
	}//close of dit method

	void noi()
	{
		System.out.println("Number of Import statements");

		try
		{
			DisplayView.l6.setText("Number of import declarations in "+ file.getName()+":" + compilationUnit.getImports().length);
		}//close of try of noi
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}//close of noi method




	void loc()
	{
		System.out.println("Lines of code");
		try
		{


			int count=0;
			int temp=0,k;
			IType[] types=compilationUnit.getAllTypes();
			for(int p=0;p<types.length;p++)
			{
				k=0;
				int p1=0;
				String data=types[p].getSource();
				while(p1<data.length()-1)
				{

					if(data.charAt(p1)=='\n')
						k++;
					p1++;

				}
				classloc[p]=k;
			}//end for

			InputStream inputStream = file.getContents();
			DataInputStream dataInputstream = new DataInputStream(inputStream);
			String myString = dataInputstream.readLine();

			while(myString!=null)
			{
				if(myString.indexOf("/*")!=-1)//this tells us that comment is starting
					temp=count;
				if(myString.indexOf("*/")!=-1)//this tells us comment is ending
					count=temp;
				else if (!myString.trim().equals(""))
					count++;
				myString = dataInputstream.readLine();
			}
			dataInputstream.close();

			DisplayView.l7.setText("\nnumber of lines in "+file.getName()+":"+String.valueOf(count));
		}//close of try block
		catch(Exception e)
		{
		}
	}//close of method LOC

}
