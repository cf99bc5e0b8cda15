package au.com.cytania.framework.ui.menus;
import au.com.cytania.framework.ui.aspects.MenuBarHandler;
import au.com.cytania.framework.ui.aspects.MenuBarHandler$MenuBarHandler$1;
import au.com.cytania.framework.ui.aspects.MessagesAspect;
import javax.swing.JMenuItem;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Menu bar whose labels come from the messages aspect's message factory and whose menu items get
 * the menu bar handler's listener. The static helpers come in pairs: a plain body that calls the
 * real getter, and an advice method that wraps it.
 */
public class FrameworkMenuBar extends AbstractMenuBar {

	// Woven bodies: the *$advice methods resolve the message id through the aspect's
	// message factory before formatting, or attach the handler's listener to the menu item.

	private static final String formatString_aroundBody68(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	/**
	 * Resolves messageId through the aspect's message factory, then formats the result on the
	 * target bar. labelId is not read, so only messageId decides which text appears on the label.
	 */
	private static final String formatString_aroundBody69$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		// The lookup runs before formatting, so formatString receives the resolved message rather
		// than the id. If the message factory throws, nothing is formatted.
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		// The resolved message replaces the original argument. formatString never sees the
		// incoming labelId.
		return formatString_aroundBody68(ajc$this, target, message);
	}

	private static final String formatString_aroundBody70(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	/**
	 * Same lookup-then-format path as the other formatString advice methods, for another label.
	 * Only messageId is read.
	 */
	private static final String formatString_aroundBody71$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		return formatString_aroundBody70(ajc$this, target, message);
	}

	private static final JMenuItem getActionDataTemplateMenuItem_aroundBody72(FrameworkMenuBar menuBar,
			FrameworkMenuBar target) {
		return target.getActionDataTemplateMenuItem();
	}

	/**
	 * Builds the action data template item through the plain body, then attaches a new handler
	 * listener before returning it. The item comes from the menuBar argument, not ajc$this.
	 */
	private static final JMenuItem getActionDataTemplateMenuItem_aroundBody73$advice(FrameworkMenuBar ajc$this,
			FrameworkMenuBar target, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar menuBar,
			AroundClosure ajc$aroundClosure) {
		AroundClosure closure = ajc$aroundClosure;
		// The getter must return a non-null item, otherwise the next line throws a
		// NullPointerException before any listener is attached.
		JMenuItem menuItem = getActionDataTemplateMenuItem_aroundBody72(menuBar, target);
		// Each call creates a new listener bound to this handler instance. If the same item is
		// fetched twice through this path, it ends up with two listeners and a click reaches the
		// handler twice.
		menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
		return menuItem;
	}

	private static final JMenuItem getExecutionDataTemplateMenuItem_aroundBody74(FrameworkMenuBar menuBar,
			FrameworkMenuBar target) {
		return target.getExecutionDataTemplateMenuItem();
	}

	/**
	 * Execution data template item: fetched through the plain body, then given a new handler
	 * listener. The rules are the same as for the action data template item.
	 */
	private static final JMenuItem getExecutionDataTemplateMenuItem_aroundBody75$advice(FrameworkMenuBar ajc$this,
			FrameworkMenuBar target, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar menuBar,
			AroundClosure ajc$aroundClosure) {
		AroundClosure closure = ajc$aroundClosure;
		// Needs a non-null item before the listener step.
		JMenuItem menuItem = getExecutionDataTemplateMenuItem_aroundBody74(menuBar, target);
		menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
		return menuItem;
	}

	private static final String formatString_aroundBody76(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	private static final String formatString_aroundBody77$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		return formatString_aroundBody76(ajc$this, target, message);
	}

	private static final String formatString_aroundBody78(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	private static final String formatString_aroundBody79$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		return formatString_aroundBody78(ajc$this, target, message);
	}

	private static final String formatString_aroundBody80(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	private static final String formatString_aroundBody81$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		return formatString_aroundBody80(ajc$this, target, message);
	}

	/**
	 * Plain body for the register item: calls the real getter on the target bar.
	 */
	private static final JMenuItem getRegisterMenuItem_aroundBody82(FrameworkMenuBar menuBar, FrameworkMenuBar target) {
		return target.getRegisterMenuItem();
	}

	/**
	 * Register item: fetched through the plain body, then given a new handler listener on every
	 * call.
	 */
	private static final JMenuItem getRegisterMenuItem_aroundBody83$advice(FrameworkMenuBar ajc$this,
			FrameworkMenuBar target, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar menuBar,
			AroundClosure ajc$aroundClosure) {
		AroundClosure closure = ajc$aroundClosure;
		JMenuItem menuItem = getRegisterMenuItem_aroundBody82(menuBar, target);
		menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
		return menuItem;
	}

	private static final String formatString_aroundBody84(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	private static final String formatString_aroundBody85$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		return formatString_aroundBody84(ajc$this, target, message);
	}

	private static final String formatString_aroundBody86(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	private static final String formatString_aroundBody87$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		return formatString_aroundBody86(ajc$this, target, message);
	}

	private static final JMenuItem getConvertProjectMenuItem_aroundBody88(FrameworkMenuBar menuBar, FrameworkMenuBar target) {
		return target.getConvertProjectMenuItem();
	}

	/**
	 * Convert project item: same fetch-then-attach order. A null item fails at addActionListener.
	 */
	private static final JMenuItem getConvertProjectMenuItem_aroundBody89$advice(FrameworkMenuBar ajc$this,
			FrameworkMenuBar target, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar menuBar,
			AroundClosure ajc$aroundClosure) {
		AroundClosure closure = ajc$aroundClosure;
		JMenuItem menuItem = getConvertProjectMenuItem_aroundBody88(menuBar, target);
		menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
		return menuItem;
	}

	private static final JMenuItem getConvertScriptMenuItem_aroundBody90(FrameworkMenuBar menuBar, FrameworkMenuBar target) {
		return target.getConvertScriptMenuItem();
	}

	/**
	 * Convert script item: same fetch-then-attach order, with a new listener instance on each
	 * call.
	 */
	private static final JMenuItem getConvertScriptMenuItem_aroundBody91$advice(FrameworkMenuBar ajc$this,
			FrameworkMenuBar target, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar menuBar,
			AroundClosure ajc$aroundClosure) {
		AroundClosure closure = ajc$aroundClosure;
		JMenuItem menuItem = getConvertScriptMenuItem_aroundBody90(menuBar, target);
		menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
		return menuItem;
	}

	private static final String formatString_aroundBody92(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	private static final String formatString_aroundBody93$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		return formatString_aroundBody92(ajc$this, target, message);
	}

	private static final String formatString_aroundBody94(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	private static final String formatString_aroundBody95$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		return formatString_aroundBody94(ajc$this, target, message);
	}

	private static final String formatString_aroundBody96(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	private static final String formatString_aroundBody97$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		return formatString_aroundBody96(ajc$this, target, message);
	}

	private static final JMenuItem getPlannedTestCasesFrameMenuItem_aroundBody98(FrameworkMenuBar menuBar,
			FrameworkMenuBar target) {
		return target.getPlannedTestCasesFrameMenuItem();
	}

	/**
	 * Planned test cases frame item: gets the handler listener after it is created. The order
	 * matters because the listener is attached to the returned object.
	 */
	private static final JMenuItem getPlannedTestCasesFrameMenuItem_aroundBody99$advice(FrameworkMenuBar ajc$this,
			FrameworkMenuBar target, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar menuBar,
			AroundClosure ajc$aroundClosure) {
		AroundClosure closure = ajc$aroundClosure;
		JMenuItem menuItem = getPlannedTestCasesFrameMenuItem_aroundBody98(menuBar, target);
		menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
		return menuItem;
	}

	private static final JMenuItem getExecutionTestsFrameMenuItem_aroundBody100(FrameworkMenuBar menuBar,
			FrameworkMenuBar target) {
		return target.getExecutionTestsFrameMenuItem();
	}

	/**
	 * Execution tests frame item: fetched and then wired to the handler, in that order.
	 */
	private static final JMenuItem getExecutionTestsFrameMenuItem_aroundBody101$advice(FrameworkMenuBar ajc$this,
			FrameworkMenuBar target, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar menuBar,
			AroundClosure ajc$aroundClosure) {
		AroundClosure closure = ajc$aroundClosure;
		JMenuItem menuItem = getExecutionTestsFrameMenuItem_aroundBody100(menuBar, target);
		menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
		return menuItem;
	}

	private static final JMenuItem getExecutionResultsFrameMenuItem_aroundBody102(FrameworkMenuBar menuBar,
			FrameworkMenuBar target) {
		return target.getExecutionResultsFrameMenuItem();
	}

	/**
	 * Execution results frame item: fetched and then wired to the handler, in that order.
	 */
	private static final JMenuItem getExecutionResultsFrameMenuItem_aroundBody103$advice(FrameworkMenuBar ajc$this,
			FrameworkMenuBar target, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar menuBar,
			AroundClosure ajc$aroundClosure) {
		AroundClosure closure = ajc$aroundClosure;
		JMenuItem menuItem = getExecutionResultsFrameMenuItem_aroundBody102(menuBar, target);
		menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
		return menuItem;
	}

	private static final JMenuItem getSuiteFiltersFrameMenuItem_aroundBody104(FrameworkMenuBar menuBar,
			FrameworkMenuBar target) {
		return target.getSuiteFiltersFrameMenuItem();
	}

	/**
	 * Suite filters frame item: fetched and then wired to the handler, in that order.
	 */
	private static final JMenuItem getSuiteFiltersFrameMenuItem_aroundBody105$advice(FrameworkMenuBar ajc$this,
			FrameworkMenuBar target, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar menuBar,
			AroundClosure ajc$aroundClosure) {
		AroundClosure closure = ajc$aroundClosure;
		JMenuItem menuItem = getSuiteFiltersFrameMenuItem_aroundBody104(menuBar, target);
		menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
		return menuItem;
	}

	private static final JMenuItem getScriptDataFrameMenuItem_aroundBody106(FrameworkMenuBar menuBar, FrameworkMenuBar target) {
		return target.getScriptDataFrameMenuItem();
	}

	/**
	 * Script data frame item: fetched and then wired to the handler, in that order.
	 */
	private static final JMenuItem getScriptDataFrameMenuItem_aroundBody107$advice(FrameworkMenuBar ajc$this,
			FrameworkMenuBar target, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar menuBar,
			AroundClosure ajc$aroundClosure) {
		AroundClosure closure = ajc$aroundClosure;
		JMenuItem menuItem = getScriptDataFrameMenuItem_aroundBody106(menuBar, target);
		menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
		return menuItem;
	}

	private static final JMenuItem getShowAllFramesMenuItem_aroundBody108(FrameworkMenuBar menuBar, FrameworkMenuBar target) {
		return target.getShowAllFramesMenuItem();
	}

	/**
	 * Show all frames item: a new handler listener is added each time this runs.
	 */
	private static final JMenuItem getShowAllFramesMenuItem_aroundBody109$advice(FrameworkMenuBar ajc$this,
			FrameworkMenuBar target, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar menuBar,
			AroundClosure ajc$aroundClosure) {
		AroundClosure closure = ajc$aroundClosure;
		JMenuItem menuItem = getShowAllFramesMenuItem_aroundBody108(menuBar, target);
		menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
		return menuItem;
	}

	private static final JMenuItem getHideAllFramesMenuItem_aroundBody110(FrameworkMenuBar menuBar, FrameworkMenuBar target) {
		return target.getHideAllFramesMenuItem();
	}

	/**
	 * Hide all frames item: a new handler listener is added each time this runs.
	 */
	private static final JMenuItem getHideAllFramesMenuItem_aroundBody111$advice(FrameworkMenuBar ajc$this,
			FrameworkMenuBar target, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar menuBar,
			AroundClosure ajc$aroundClosure) {
		AroundClosure closure = ajc$aroundClosure;
		JMenuItem menuItem = getHideAllFramesMenuItem_aroundBody110(menuBar, target);
		menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
		return menuItem;
	}

	private static final String formatString_aroundBody112(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	/**
	 * Label lookup: the message id resolves through the factory, then the result is formatted on
	 * the target bar. labelId is not read.
	 */
	private static final String formatString_aroundBody113$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		return formatString_aroundBody112(ajc$this, target, message);
	}

	private static final String formatString_aroundBody114(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	private static final String formatString_aroundBody115$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		return formatString_aroundBody114(ajc$this, target, message);
	}

	private static final String formatString_aroundBody116(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	private static final String formatString_aroundBody117$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		return formatString_aroundBody116(ajc$this, target, message);
	}

	private static final String formatString_aroundBody118(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	private static final String formatString_aroundBody119$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		return formatString_aroundBody118(ajc$this, target, message);
	}

	private static final String formatString_aroundBody120(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	private static final String formatString_aroundBody121$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		return formatString_aroundBody120(ajc$this, target, message);
	}

	private static final String formatString_aroundBody122(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}

	private static final String formatString_aroundBody123$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar target,
			String labelId, MessagesAspect ajc$aspectInstance, String messageId, AroundClosure ajc$aroundClosure) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance)
				.getMessage(messageId);
		AroundClosure closure = ajc$aroundClosure;
		return formatString_aroundBody122(ajc$this, target, message);
	}

	/**
	 * Plain body that formats the given text on the target bar. Its first parameter is not read.
	 */
	private static final String formatString_aroundBody124(FrameworkMenuBar menuBar, FrameworkMenuBar target, String text) {
		return target.formatString(text);
	}
}
