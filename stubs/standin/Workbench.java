package standin;

import java.io.File;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.part.ViewPart;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the Eclipse workbench, which is not rebuilt here; this is the start. One SWT window
 * creates what the plug-in's plugin.xml registers, the views side by side and the action delegate,
 * and lists the .java files of a folder in place of the navigator: selecting one hands it to the
 * delegate as the Java model's compilation unit. The delegate gets no window and no action.
 */
public class Workbench {
	public Shell shell;
	public ViewPart[] views;
	public IWorkbenchWindowActionDelegate delegate;

	public Workbench(Display display,File folder) throws Exception
	{
		shell=new Shell(display);
		shell.setText("CK Metrics");
		shell.setLayout(new FillLayout());
		SashForm sash=new SashForm(shell,SWT.HORIZONTAL);
		File[] files=folder.listFiles((dir,name)->name.endsWith(".java"));
		Arrays.sort(files);
		List navigator=new List(sash,SWT.BORDER|SWT.SINGLE);
		for(File file:files)
			navigator.add(file.getName());

		org.w3c.dom.Document plugin=DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(Workbench.class.getResourceAsStream("/plugin.xml"));
		NodeList view=plugin.getElementsByTagName("view");
		views=new ViewPart[view.getLength()];
		for(int i=0;i<views.length;i++)
		{
			views[i]=(ViewPart)create((Element)view.item(i));
			Composite part=new Composite(sash,SWT.BORDER);
			part.setLayout(new FillLayout());
			views[i].createPartControl(part);
		}
		sash.setWeights(1,2,3);
		delegate=(IWorkbenchWindowActionDelegate)create((Element)plugin.getElementsByTagName("action").item(0));
		delegate.init(null);

		navigator.addSelectionListener(SelectionListener.widgetSelectedAdapter(e->{
			try
			{
				select(files[navigator.getSelectionIndex()]);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}));
	}

	static Object create(Element element) throws Exception
	{
		return Class.forName(element.getAttribute("class")).getDeclaredConstructor().newInstance();
	}

	public void select(File file) throws Exception
	{
		delegate.selectionChanged(null,new StructuredSelection(JavaModel.open(file)));
	}

	public static void main(String[] args) throws Exception
	{
		Display display=new Display();
		Workbench workbench=new Workbench(display,new File(args[0]));
		workbench.shell.setSize(1300,800);
		workbench.shell.open();
		while(!workbench.shell.isDisposed())
		{
			if(!display.readAndDispatch())
				display.sleep();
		}
		display.dispose();
	}
}
