/*
 * Computes two class metrics for every type in one compilation unit and writes each result to
 * standard output and to a text widget of DisplayView. noc counts, for each type, how many types
 * in the same unit name it as their superclass, and stores the counts in classnoc. rfc counts the
 * dot-prefixed identifiers in each type's method sources that match a method name declared
 * anywhere in the unit, adds the type's own method count, and stores the total in classrfc. Both
 * arrays are indexed by position in getAllTypes, and any exception ends the running method with no
 * output for the remaining types.
 */
package com.ixredor.ck.actions;

import com.ixredor.ck.Views.DisplayView;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

public class MetricSet2 {

	IFile file;
	ICompilationUnit compilationUnit;
	Correlate correlate;
	/**
	 * Indexed like getAllTypes(), so at most 20 types fit.
	 */
	int[] classnoc = new int[20];
	int[] classrfc = new int[20];

	public boolean isAlpha(int i) {
		// True only for ASCII letters: 65 to 90 is 'A' to 'Z' and 97 to 122 is 'a' to 'z'.
		if ((i >= 65 && i <= 90) || (i >= 97 && i <= 122))
			return true;
		return false;
	}
	

	public boolean check(int f) {
		// Gives the characters that end an identifier during the scan in rfc; spaces, commas and
		// other punctuation do not end it.
		if (f == '=' ||f== '('|| f == ';'||f==')')
			return false;
		return true;
	}


	MetricSet2(ICompilationUnit compilationUnit, IFile file, Correlate correlate) {
		this.compilationUnit = compilationUnit;
		this.file = file;
		this.correlate = correlate;
	}


	void noc() {
		System.out.println("Number of children");
		DisplayView.l8.setText("");
		try {
			IType[] types = compilationUnit.getAllTypes();
			String[] superclass = new String[types.length];
			String[] elementNames = new String[types.length];
			int count = 0;
			for (int i = 0; i < types.length; i++) {
				superclass[i] = types[i].getSuperclassName();
				System.out.println(superclass[i]);
				elementNames[i] = types[i].getElementName();
				System.out.println(elementNames[i]);
			}
			for (int m = 0; m < superclass.length; m++) {
				count = 0;
				System.out.println("The no of children for the class "
						+ types[m].getElementName());
				for (int n = 0; n < superclass.length; n++) {
					// Compares simple names, so a type B whose superclass is A adds one to A's
					// count, and a superclass outside the unit matches nothing.
					if (elementNames[m].equals(superclass[n])) {
						count++;
					}
				}
				classnoc[m] = count;
				System.out.println(count);
				DisplayView.l8.setText(DisplayView.l8.getText() + "\n"
						+ "The no of children for the class"
						+ types[m].getElementName() + ":" + count);
			}

		}

		catch (Exception e) {
		}
	}

	void rfc() {

		DisplayView.l9.setText("");
		try {
			int i = 0;
			int j = 0;
			int k;
			int q = 0;
			int p = 0;
			int tempIndex = 0;
			int current = 0;
			int m = 0;
			int cp = 0;
			String source;
			String name;
			
			// Holds the method names of every type, duplicates kept, so a call whose name is
			// declared in two types counts twice.
			String[] allMethods = new String[70];
			char[] tempChars = new char[70];

			IType[] types = compilationUnit.getAllTypes();

			for (i = 0; i < types.length; i++) {
				IMethod[] methods = types[i].getMethods();
				for (j = 0; j < methods.length; j++) {
					allMethods[p] = methods[j].getElementName();
					System.out.println(allMethods[p]);
					p++;

				}
			}
			for (i = 0; i < types.length; i++) {
				cp = 0;
				IMethod[] methods = types[i].getMethods();
				for (j = 0; j < methods.length; j++) {
					source = methods[j].getSource();
					System.out.println(source);
					q = 0;
					// Scan the source for ".name" calls to methods declared in this unit
					while (q < source.length() - 1) {
						tempIndex = 0;
						// Cleared before each character so the String built below holds only the
						// current name, padded with null characters that trim removes.
						for (k = 0; k < tempChars.length; k++) {
							tempChars[k] = 0;
						}
						current = source.charAt(q++);

						if (current == '.') {
							System.out.print(". encountered");
							current = source.charAt(q++);
							if (isAlpha(current)) {
								System.out.print("yes alpha");
								while (check(current)) {
									System.out.println("inside while");
									tempChars[tempIndex++] = (char) current;
									current = source.charAt(q++);

								}

								// For "obj.foo()" the chars collected after '.' are "foo", which
								// counts if any type in the unit declares foo.
								name = new String(tempChars);
								System.out.println(name);
								for (m = 0; m < p; m++) {
									if (name.trim().equals(allMethods[m])) {
										cp++;
									}
								}

							}
						} else if (current == '(') {
							current = source.charAt(q++);
							// Skip a string literal argument up to the end of the statement
							if (current == '"') {
								do {
									current = source.charAt(q++);
								} while (current != ';');
							}
						} else if (current == ' ') {
							while (current == ' ') {
								current = source.charAt(q++);
							}
							// The first character after the spaces is read again, so a '.' there
							// starts a call.
							q--;
						}
					}
				}
				int methodCount = types[i].getMethods().length;
				// The type's own methods are added to its matched calls, so 3 methods and 2
				// matches give 5.
				cp = cp + methodCount;
				System.out.println("RFC for the class "
						+ types[i].getElementName() + ":" + cp);
				DisplayView.l9.setText(DisplayView.l9.getText() + "\n"
						+ "RFC for the class " + types[i].getElementName()
						+ ":" + cp);
				classrfc[i] = cp;

			}

		}

		catch (Exception e) {
		}

	}
}
