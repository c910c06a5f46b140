/*
 * Parses one file with JDT's ASTParser, resolving names from the file's folder, and wraps its
 * types, members and imports in proxies that answer only a few methods.
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * Stand-in for JDT's Java model, which runs only inside an Eclipse workspace: one .java file on
 * disk as an ICompilationUnit, answering only the members that the plug-in calls. The parsing is
 * handed on to JDT core's ASTParser.
 */
public class JavaModel {

	public static ICompilationUnit open(File file) throws Exception
	{
		String source=new String(Files.readAllBytes(file.toPath()));
		ASTParser parser=ASTParser.newParser(AST.getJLSLatest());
		Map<String,String> options=new HashMap<>();
		JavaCore.setComplianceOptions(JavaCore.latestSupportedJavaVersion(),options);
		parser.setCompilerOptions(options);
		parser.setSource(source.toCharArray());
		parser.setUnitName(file.getName());
		// The file's folder is the source path, so a superclass declared beside it resolves.
		parser.setEnvironment(null,new String[]{file.getAbsoluteFile().getParent()},null,true);
		parser.setResolveBindings(true);
		CompilationUnit unit=(CompilationUnit)parser.createAST(null);

		// Top-level and member types in source order; local and anonymous ones are left out.
		List<IType> types=new ArrayList<>();
		unit.accept(new ASTVisitor() {
			public boolean visit(AnonymousClassDeclaration node) {
				return false;
			}
			public boolean visit(TypeDeclaration node) {
				if(node.isLocalTypeDeclaration())
					return false;
				types.add(type(node,source));
				return true;
			}
		});
		// A name with no dot gives the whole name as its extension here, whereas Eclipse's
		// IResource gives null.
		IFile resource=stand(IFile.class,Map.of(
				"getName",()->file.getName(),
				"getFileExtension",()->file.getName().substring(file.getName().lastIndexOf('.')+1),
				"getContents",()->new FileInputStream(file)));
		IImportDeclaration[] imports=new IImportDeclaration[unit.imports().size()];
		for(int i=0;i<imports.length;i++)
			imports[i]=stand(IImportDeclaration.class,Map.of());
		return stand(ICompilationUnit.class,Map.of(
				"getAllTypes",()->types.toArray(new IType[0]),
				"getUnderlyingResource",()->resource,
				"getImports",()->imports));
	}

	static IType type(TypeDeclaration node,String source)
	{
		List<IMethod> methods=new ArrayList<>();
		for(MethodDeclaration method:node.getMethods())
			methods.add(stand(IMethod.class,Map.of(
					"getElementName",()->method.getName().getIdentifier(),
					"getSource",()->cut(source,method))));
		List<IField> fields=new ArrayList<>();
		for(FieldDeclaration field:node.getFields())
			for(Object fragment:field.fragments())
				fields.add(stand(IField.class,Map.of(
						"getElementName",()->((VariableDeclarationFragment)fragment).getName().getIdentifier())));
		return stand(IType.class,Map.of(
				"getElementName",()->node.getName().getIdentifier(),
				"getSource",()->cut(source,node),
				"getMethods",()->methods.toArray(new IMethod[0]),
				"getFields",()->fields.toArray(new IField[0]),
				"getSuperclassName",()->node.getSuperclassType()==null?null:cut(source,node.getSuperclassType()),
				"newSupertypeHierarchy",()->stand(ITypeHierarchy.class,Map.of(
						"getAllSuperclasses",()->superclasses(node.resolveBinding())))));
	}

	static IType[] superclasses(ITypeBinding binding)
	{
		List<IType> superclasses=new ArrayList<>();
		for(ITypeBinding s=binding.getSuperclass();s!=null;s=s.getSuperclass())
		{
			String name=s.getErasure().getName();
			superclasses.add(stand(IType.class,Map.of("getElementName",()->name)));
		}
		return superclasses.toArray(new IType[0]);
	}

	static String cut(String source,ASTNode node)
	{
		return source.substring(node.getStartPosition(),node.getStartPosition()+node.getLength());
	}

	/** An object of the interface that answers the named methods and no other. */
	@SuppressWarnings("unchecked")
	static <T> T stand(Class<T> type,Map<String,Callable<Object>> answers)
	{
		// equals, hashCode and toString also reach this handler and throw, unlike JDT's elements,
		// which answer them.
		return (T)Proxy.newProxyInstance(type.getClassLoader(),new Class<?>[]{type},(proxy,method,args)->{
			Callable<Object> answer=answers.get(method.getName());
			if(answer==null)
				throw new UnsupportedOperationException(type.getSimpleName()+"."+method.getName());
			return answer.call();
		});
	}
}
