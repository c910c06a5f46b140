/*
 * Computes object-oriented metrics for the Java compilation unit selected in the workbench,
 * running each metric that JSMView flags as enabled. selectionChanged builds one Correlate and two
 * helper metric sets that share it. It runs the enabled metrics in a fixed order: some in the
 * helpers, and WMC, LCOM and CBO here by scanning source text character by character. Per-class
 * results go into parallel arrays indexed by each type's position in getAllTypes(). Correlate then
 * gets one table of all classes and three more sorted by DIT, WMC and CBO, and the result can be
 * shown in a browser tab of DisplayView.
 */
package com.ixredor.ck.actions;

import com.ixredor.ck.Views.DisplayView;
import com.ixredor.ck.Views.JSMView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.graphics.Color;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class JSMAction implements IWorkbenchWindowActionDelegate {
	private IWorkbenchWindow window;

	ICompilationUnit compilationUnit;
	String text;
	String fileName;
	public IFile file;
     /**
      * Per-class results indexed like compilationUnit.getAllTypes(); they are zeroed at the start
      * of each selection, so a metric that is not enabled contributes zeros to the tables.
      */
     int classcbo[]= new int[20];
     int classwmc[]=new int[20];
     int classlcom[]=new int[20];
	
	/**
	 * fileName is set only inside selectionChanged after the NOI step, so this returns null until
	 * a selection has got that far.
	 */
	public String outsider()
	{
		return fileName;
	}
	
	/**
	 * Tests ASCII code points only: 65-90 is A-Z and 97-122 is a-z. Digits, '_' and non-ASCII
	 * letters give false, so my_var is scanned as the two words "my" and "var".
	 */
	public boolean isAlpha(int c)
	{
		if((c>=65 && c<=90) || (c>=97 && c<=122))

			return true;
		else return false;
	}

	public boolean isNumber(int c)
	{
		if(c>=48 && c<=57)

			return true;
		else return false;
	}

	public boolean isAlnum(int c)
	{
		if(isAlpha(c)||isNumber(c))

			return true;
		else return false;
	}

	/**
	 * temp is read by index up to each keyword's length, and callers pass a 60-char zero-padded
	 * buffer. Because only a prefix is tested, "format" still matches "for", which is why callers
	 * also compare the whole trimmed word.
	 */
	public boolean check1(char[] temp)
	{
		String[] str = new String[]{"for","while","if","case"};

		int ch=1;
		for(int j=0;j<str.length;j++)
		{
			ch=1;
			//compares only the keyword's length, so a prefix match is enough
			for(int i=0;i<str[j].length();i++)
			{

				if(temp[i]!=str[j].charAt(i))
					ch=0;
			}
			if(ch==1)
			{
				System.out.println(str[j]+" is found");
				return true;
			}
		}
		return false;
	}
/**
 * Does nothing; all computation is triggered by selectionChanged.
 */
public void run(IAction action)
	{
		
	}
	
	
	
	/**
	 * Only the first selected element is used; anything other than an ICompilationUnit returns
	 * without changing any view.
	 */
	public void selectionChanged(IAction action, ISelection selection)
	{
		System.out.println("value of check variable:"+JSMView.check);
		if(JSMView.check==false)
			 JSMView.l.setText("Please choose the metrics to be computed.");
		else
		{

			if(selection instanceof IStructuredSelection)
			{
				IStructuredSelection ss = (IStructuredSelection)selection;
				System.out.println(ss.getFirstElement() instanceof ICompilationUnit);
				if(!(ss.getFirstElement() instanceof ICompilationUnit))
					return;
				ICompilationUnit compilationUnit = (ICompilationUnit)ss.getFirstElement();

				// Any exception ends every remaining metric and the tables, and the catch below
				// shows it in the status label.
				try
				{
					// The IFile supplies the file name shown in labels and, in MetricSet1.loc, the
					// raw file contents.
					file = (IFile) compilationUnit.getUnderlyingResource();
					System.out.println(file.getFileExtension());



					// The same Correlate is used by both metric sets and below. startFile must
					// come before the table calls, and destroyFile must come before correlate.f is
					// read for the browser.
					Correlate correlate = new Correlate();
					MetricSet1 metricSet1 = new MetricSet1(compilationUnit,file,correlate);
					MetricSet2 metricSet2 = new MetricSet2(compilationUnit,file,correlate);




					JSMView.l.setText("you have selected a java file");

					// The arrays live on the action object, which outlives one selection; without
					// this reset a disabled metric would show the previous file's values.
					for(int u=0;u<20;u++)
					{
						classcbo[u]=0;classlcom[u]=0;classwmc[u]=0;
					}


					correlate.startFile();

					////////	DIT	//////////
					if(JSMView.dit) 				metricSet1.dit();

					//////////	WMC	//////////////////
					if(JSMView.wmc)
					{
						System.out.println("Weighted Methods per class");
						DisplayView.l3.setText("");

						String source;
						int i,j,p,wmc=0,k,mcc,c,wordLength=0;

						//buffer1 is for storing the words that are read from the source file.
						char[] buffer1 = new char[60];
						//getting types(classes) for the file.

						IType[] types=compilationUnit.getAllTypes();
						// WMC for a type is the sum of each method's complexity. Example: a body
						// containing if(a&&b) and for(;;) scores 1 for if, 1 for &&, 1 for for,
						// plus the base 1, giving 4.
						for(i=0;i<types.length;i++)
						{
							wmc=0;
							IMethod[] methods=types[i].getMethods();
							for(j=0;j<methods.length;j++)
							{
								//reading source code of a method and finding cyclomatic complexity
								source=methods[j].getSource();
								System.out.print(source);
								p=0;
								mcc=0;
								while(p<source.length()-1)
								{
									c=source.charAt(p);
									//a string literal right after '(' is skipped up to the next ';'
									if(c=='(')
									{
										p++;c=source.charAt(p);
										if(c=='"')
										{
											while(true)
											{
												p++;c=source.charAt(p);
												if(c==';')
												{
													break;
												}

											}
										}
										continue;
									}

									if(isAlpha(c))
									{

										for(k=0;k<buffer1.length;k++)
										{
											buffer1[k]='\0';
										}
										wordLength=0;
										while(isAlpha(c))
										{
											buffer1[wordLength++]=(char)c;
											p++;c=source.charAt(p);
										}

										// buffer1 is zero-filled, so the String carries trailing
										// '\0' chars; trim() removes chars up to ' ', including
										// '\0', which lets the equals tests match.
										String word = new String(buffer1);
										System.out.print(buffer1);
										if((check1(buffer1)) && (word.trim().equals("if")||word.trim().equals("while")||word.trim().equals("for")))
										{
											System.out.print("yesyes");
											// Spaces between keyword and '(' are skipped, so "if
											// (x)" counts the same as "if(x)".
											if(c==' ')
											{
												while(c==' ')
												{
													p++;c=source.charAt(p);
												}
											}

											//when there is case like if(xsdfdfdf)
											if(c=='(')
											{
												// The condition is taken to end at the first ')'
												// reached, and only && or || before it are counted.
												while(c!=')')
												{p++;c=source.charAt(p);
													//each && or || in the condition adds a decision point
													if(c=='&')
													{
														p++;
														if(source.charAt(p)=='&')
														{
															mcc++;
															continue;
														}
													}
													if(c=='|')
													{
														p++;
														if(source.charAt(p)=='|')
															mcc++;
													}
												}
												// One point for the keyword itself; a keyword not
												// followed by '(' after spaces adds nothing.
												mcc++;
											}



											continue;
										}
										//checking for "case"
										if((check1(buffer1)) && (word.trim().equals("case")))
										{
											if(c==' ')
											{
												while(c==' ')
												{
													p++;c=source.charAt(p);
												}
											}

											// A case label counts only if it starts with a digit
											// or a char literal; a label starting with a letter,
											// such as an enum constant, adds nothing.
											if(isNumber(c))
												mcc++;
											else if(c=='\'')
												mcc++;

										}

										else{
											// No advance happens after a case word, so the char
											// that ended it is re-examined on the next pass.
											p++;
											c=source.charAt(p);
										}
										continue;
									}
									p++;
									c=source.charAt(p);

								}mcc++;
								System.out.println("method Cyclomatic Complexity :"+mcc);
								wmc+=mcc;
							}
							classwmc[i]=wmc;
							System.out.print(classwmc[i]);
							System.out.println("Weighted methods per class Complexity of "+types[i].getElementName()+":"+wmc);

							//displaying the class Wise WMC:
							DisplayView.l3.setText(DisplayView.l3.getText()+"Weighted methods per class Complexity of "+types[i].getElementName()+":"+wmc+"\n");

						}
					}


					//////////		RFC		////////////////////
					if(JSMView.rfc)
						metricSet2.rfc();

					//////////		LCOM	//////////////////////
					if(JSMView.lcom)
					{
						System.out.println("Lack of Cohesion of Methods");
						DisplayView.l4.setText("");
						IType[] types=compilationUnit.getAllTypes();
						String source;
						String[] left=new String[80];
						char[] buffer1=new char[80];
						String[][] matrix=new String[5][5];
						int j,k,w,s,v,l,n,b,temp,p=0,q=0,count=0;
						int col=0;
						int a1=0;
						int k1=0;
						int u=0;
						int row=-1;
						int wordLength=0,pos=0,c;
						int lcom=0;
						// For each type, one matrix row per method records the field names that
						// appear right after a '.' in that method's source, such as this.count.
						// Each pair of methods is then classed as sharing a field (q) or not (p),
						// and LCOM is p-q, clamped at 0.
						for(j=0;j<types.length;j++)
						{
							//matrix operations
							IMethod[] a=types[j].getMethods();
							a1=a.length;
							for(v=0;v<matrix.length;v++)
							{
								for(w=0;w<matrix[v].length;w++)
								{
									// "-" marks an empty cell; both the use test and the pair
									// comparison skip cells holding it.
									matrix[v][w]="-";
									System.out.print(matrix[v][w]);
								}
								System.out.print("\n");
							}
							row=-1;
							col=0;
							p=0;q=0;lcom=0;

							//end matrix operations
							IField fields[]=types[j].getFields();
							//initializing attributes

							for(s=0;s<left.length;s++)
							{
								// Slots not filled by field names hold "\0", which a trimmed word
								// never equals since trim removes '\0'.
								left[s]="\0";
							}

							u=0;
							for(l=0;l<fields.length;l++)
							{
								left[u]=fields[l].getElementName();
								System.out.println(fields[l].getElementName());
								System.out.println(left[u++]);
							}


							IMethod methods[]=types[j].getMethods();
							for(n=0;n<methods.length;n++)
							{

								// row is the method's index and col the next free cell in its row;
								// a field used several times fills several cells.
								row++;
								col=0;

								source=methods[n].getSource();
								System.out.println(source);
								pos=0;
								while(pos<source.length()-1)
								{

									//initailizing the buffer
									for(b=0;b<buffer1.length;b++)
										buffer1[b]='\0';
									wordLength=0;
									c=source.charAt(pos);
									//a word after '.' may be a field of the class

									if(c=='.')
									{

										pos++;
										c=source.charAt(pos);
										while(isAlpha(c)==true)
										{
											buffer1[wordLength++]=(char)c;
											pos++;
											c=source.charAt(pos);

										}

										System.out.println(buffer1);
										String data2 = new String(buffer1);

										// Only words equal to a field name are recorded, so a
										// method call like list.size is kept only if the type has
										// a field named size.
										for(k1=0;k1<left.length;k1++)
										{
											if(data2.trim().equals(left[k1]))
												matrix[row][col++]=data2.trim();
										}
									}
									else
									{

										pos++;
										c=source.charAt(pos);

									}
								}
							}
							//matrix operations
							for(v=0;v<matrix.length;v++)
							{
								for(w=0;w<matrix[v].length;w++)
								{

									System.out.print(matrix[v][w]);
								}
								System.out.print("\n");
							}
							//matrix end operation

							//lcom comutation=p-q

							System.out.println("comp len:"+matrix.length);
							// LCOM is computed when any method has a recorded use.
							temp=0;
							for(v=0;v<matrix.length;v++)
								if(matrix[v][0]!="-")
									temp++;
							if(temp>0)
							{
								// Example with three methods, where m0 and m1 record x and m2
								// records y: pair (0,1) shares x so q=1, while (0,2) and (1,2) do
								// not, so p=2 and LCOM is 2-1=1.
								for(s=0;s<(a1-1);s++)
								{
									for(v=s+1;v<a1;v++)
									{count=0;
									for(temp=0;temp<matrix.length;temp++)
									{

										for(k=0;k<matrix.length;k++)
										{
											if(matrix[s][temp]!="-")
												if(matrix[s][temp].equals(matrix[v][k]))
												{
													System.out.println("yes"+matrix[s][temp]+matrix[v][k]);
													count++;
												}
										}
									}
									if(count>0)
									{
										q++;
									}
									else
									{
										p++;
									}
									System.out.print(q+" q and p "+p);
									}
								}
								// When shared pairs are as many as or more than unshared ones,
								// LCOM is 0.
								if(p>q)
									lcom=(p-q);
								else
									lcom=0;
							}
							//end of LCOM computation


							System.out.println("Lack of Cohesion of Methods of "+lcom);
							//displays lcom

							DisplayView.l4.setText(DisplayView.l4.getText()+"\n"+"Lack of Cohesion of methods for Class"+types[j].getElementName()+"is :"+lcom);
							classlcom[j]=lcom;
						}//types loop ends
					}

					/////////////		CBO	//////////////
					if(JSMView.cbo)
					{
						System.out.println("Coupling Between Object Classes");
						DisplayView.l5.setText("");
						char[] buffer1=new char[70];
						String[] data=new String[70];
						String source;
						int i,flag=0,t=0,c=0,p=0,q=0,count=0,f=0;
						IType[] types=compilationUnit.getAllTypes();
						// CBO for a type is the number of distinct names of other types declared
						// in this compilation unit that appear as words in its source. Example: if
						// A mentions B twice, C once and itself, data holds B and C and CBO is 2.
						// Classes declared in other files are not counted.
						for(i=0;i<types.length;i++)
						{
							p=0;
							f=0;
							source=types[i].getSource();
							System.out.print(source);

							for(t=0;t<data.length;t++)
								data[t]=null;
							while(p<source.length()-1)
							{
								//a string literal right after '(' is skipped up to the next ';'
								c=source.charAt(p);
								if(c=='(')
								{
									p++;
									c=source.charAt(p);
									if(c=='"')
									{
										while(true)
										{
											p++;
											c=source.charAt(p);
											if(c==';')
											{
												break;
											}

										}
									}
									continue;
								}
								//end
								if(isAlpha(c))
								{
									for(t=0;t<buffer1.length;t++)
										buffer1[t]='\0';
									t=0;
									// Unlike the WMC scan, digits after the first letter stay in
									// the word, so a name like Node2 can match.
									while(isAlnum(c))
									{
										buffer1[t++]=(char)c;
										p++;c=source.charAt(p);
									}
									System.out.println(buffer1);
									String data1 = new String(buffer1);
									//loop to set flag if current read contains class name
									for(q=0;q<types.length;q++)
									{
										if(data1.trim().equals(types[q].getElementName()))
										{
											flag=1;
											System.out.println("flag is 1");
										}
									}
									//it shold not be included in cbo.
									if(data1.trim().equals(types[i].getElementName()))
									{
										flag=0;
										System.out.println("flag is made 0");
										continue;
									}
									//end picking class names.
									if(flag==1)
									{
										flag=0;

										f=0;
										count=0;
										// f walks to the end of the stored names, so after any
										// append it equals the number of distinct coupled classes
										// found so far.
										while(data[f]!=null)
										{
											if(data1.trim().equals(data[f++]))
											{
												count=1;
												System.out.println("count made1");
											}

										}
										//for coupled classes
										if(count==0)
										{
											data[f++]=data1.trim();
										}
									}
									continue;
								}

								p++;
								c=source.charAt(p);
							}
							// f is still 0 from the start of the type when no other type's name
							// was found.
							classcbo[i]=f;
							System.out.println("Coupling Between Object Classes for Class"+types[i].getElementName()+"is :"+f);

							//displays
							DisplayView.l5.setText(DisplayView.l5.getText()+"\n"+"Coupling Between Object Classes for Class"+types[i].getElementName()+"is :"+f);

						}//end of type iteration
					}

					////////NOI///////
					if(JSMView.noi)
						metricSet1.noi();

					//for getting name of the java file
					System.out.println(file.getName());
					fileName=file.getName();

					/////////	LOC		////////////////////
					if(JSMView.loc)
						metricSet1.loc();

					//////	NOC		//////////////////
					if(JSMView.noc)
						metricSet2.noc();

					// First table: one row per class in getAllTypes() order, with all seven
					// metrics.
					correlate.mettableop();


					IType[] it;
					it=compilationUnit.getAllTypes();
					for(int y=0;y<it.length;y++)
						correlate.addMetric(it[y].getElementName(),metricSet1.classdit[y],classwmc[y],classlcom[y],classcbo[y],
								metricSet1.classloc[y],metricSet2.classnoc[y],metricSet2.classrfc[y]);

					correlate.tableClo();

					int t,i,j;
					//sorting in order correspond to three metrics:
					for(t=0;t<3;t++)
					{
						String str=null;
						if(t==0)
							str="DIT";
						else if(t==1)
							str="WMC";
						else if(t==2)
							str="CBO";

						correlate.mettableop1(str);
						String strtemp;
						int tempwmc=0,temprfc=0;
						int tempdit=0,tempcbo=0,templcom=0;
						int temploc=0,tempnoc=0;;
						String[] classname= new String[it.length];
						int[] ditvalue= new int[it.length];
						int[] wmcvalue= new int[it.length];
						int[] lcomvalue= new int[it.length];
						int[] cbovalue= new int[it.length];
						int[] locvalue= new int[it.length];
						int[] nocvalue= new int[it.length];
						int[] rfcvalue= new int[it.length];

						// Fresh copies on each pass, so every ranking starts from getAllTypes()
						// order and the member arrays are never reordered.
						for(int p=0;p<it.length;p++)
						{
							classname[p]=it[p].getElementName();
							ditvalue[p]=metricSet1.classdit[p];
							wmcvalue[p]=classwmc[p];
							lcomvalue[p]=classlcom[p];
							cbovalue[p]=classcbo[p];
							locvalue[p]=metricSet1.classloc[p];
							nocvalue[p]=metricSet2.classnoc[p];
							rfcvalue[p]=metricSet2.classrfc[p];

						}


						// Each position i takes the largest remaining value by swapping with any
						// later larger one. Example: DIT [0,2,1] becomes [2,0,1], then [2,1,0].
						// All eight columns swap together to keep each class's row aligned.
						for(i=0;i<it.length;i++)
						{
							for(j=i+1;j<it.length;j++)
							{
								if(t==0)
								{
									if(ditvalue[i]<ditvalue[j])
									{
										tempdit=ditvalue[j];
										strtemp=classname[j];
										ditvalue[j]=ditvalue[i];
										classname[j]=classname[i];
										ditvalue[i]=tempdit;
										classname[i]=strtemp;

										//interchanging all other attributes also corresponding to the entity class

										tempwmc=wmcvalue[j];
										wmcvalue[j]=wmcvalue[i];
										wmcvalue[i]=tempwmc;

										tempcbo=cbovalue[j];
										cbovalue[j]=cbovalue[i];
										cbovalue[i]=tempcbo;

										templcom=lcomvalue[j];
										lcomvalue[j]=lcomvalue[i];
										lcomvalue[i]=templcom;


										temploc=locvalue[j];
										locvalue[j]=locvalue[i];
										locvalue[i]=temploc;

										tempnoc=nocvalue[j];
										nocvalue[j]=nocvalue[i];
										nocvalue[i]=tempnoc;

										temprfc=rfcvalue[j];
										rfcvalue[j]=rfcvalue[i];
										rfcvalue[i]=temprfc;
									}
								}
								else if(t==1)
								{
									if(wmcvalue[i]<wmcvalue[j])
									{
										tempwmc=wmcvalue[j];
										strtemp=classname[j];
										wmcvalue[j]=wmcvalue[i];
										classname[j]=classname[i];
										wmcvalue[i]=tempwmc;
										classname[i]=strtemp;
										//all other metrics also interchanged
										tempdit=ditvalue[j];
										ditvalue[j]=ditvalue[i];
										ditvalue[i]=tempdit;

										tempcbo=cbovalue[j];
										cbovalue[j]=cbovalue[i];
										cbovalue[i]=tempcbo;


										templcom=lcomvalue[j];
										lcomvalue[j]=lcomvalue[i];
										lcomvalue[i]=templcom;

										temploc=locvalue[j];
										locvalue[j]=locvalue[i];
										locvalue[i]=temploc;


										tempnoc=nocvalue[j];
										nocvalue[j]=nocvalue[i];
										nocvalue[i]=tempnoc;


										temprfc=rfcvalue[j];
										rfcvalue[j]=rfcvalue[i];
										rfcvalue[i]=temprfc;
									}
								}
								else if(t==2)
									if(cbovalue[i]<cbovalue[j])
									{
										tempcbo=cbovalue[j];
										strtemp=classname[j];
										cbovalue[j]=cbovalue[i];
										classname[j]=classname[i];
										cbovalue[i]=tempcbo;
										classname[i]=strtemp;
										//all other metrics also interchanged
										tempdit=ditvalue[j];
										ditvalue[j]=ditvalue[i];
										ditvalue[i]=tempdit;

										tempwmc=wmcvalue[j];
										wmcvalue[j]=wmcvalue[i];
										wmcvalue[i]=tempwmc;


										templcom=lcomvalue[j];
										lcomvalue[j]=lcomvalue[i];
										lcomvalue[i]=templcom;

										temploc=locvalue[j];
										locvalue[j]=locvalue[i];
										locvalue[i]=temploc;


										tempnoc=nocvalue[j];
										nocvalue[j]=nocvalue[i];
										nocvalue[i]=tempnoc;


										temprfc=rfcvalue[j];
										rfcvalue[j]=rfcvalue[i];
										rfcvalue[i]=temprfc;
									}

							}
						}


						for(int p=0;p<it.length;p++)
						{
							correlate.addMetric1(classname[p],ditvalue[p],wmcvalue[p],lcomvalue[p],cbovalue[p],locvalue[p],nocvalue[p],rfcvalue[p]);
						}

						correlate.tableClo();



					}

					// Ends the Correlate output so its file is complete before it is read below.
					correlate.destroyFile();


					if(JSMView.correlate)
					{
						// The tab's current control is disposed before a new Browser is set, so
						// each selection replaces the earlier content.
						DisplayView.ti10.getControl().dispose();
						Browser b = new Browser(DisplayView.tf,SWT.NONE);
						// The Correlate file is decoded as UTF-16.
						b.setText(new String(Files.readAllBytes(correlate.f.toPath()),StandardCharsets.UTF_16));

						Color c=new Color(null,255,255,230);

						b.setBackground(c);

						DisplayView.ti10.setControl(b);


					}

				}
				catch(Exception e){JSMView.l.setText("Metrics could not be computed: "+e);}


			}
		}
	}

	public void init(IWorkbenchWindow window)
	{
		this.window = window;
	}
	
	public void resourceChanged(IResourceChangeEvent event)
	{
		
	}
	
	public void dispose()
	{
		
	}
}
