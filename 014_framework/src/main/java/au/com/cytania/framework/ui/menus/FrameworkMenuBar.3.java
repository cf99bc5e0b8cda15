package au.com.cytania.framework.ui.menus;

import au.com.cytania.framework.ui.aspects.MenuBarHandler;
import au.com.cytania.framework.ui.aspects.MenuBarHandler$MenuBarHandler$1;
import au.com.cytania.framework.ui.aspects.MessagesAspect;
import javax.swing.JMenuItem;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Woven advice and around-body helpers for the string formatting and menu item lookups.
 */
public class FrameworkMenuBar extends AbstractMenuBar {

    // Replaces the label id with its message text before formatting.
    @SuppressWarnings("unused") private static final String formatString_aroundBody11$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        // The incoming text argument is always discarded here: the label is the message that the
        // aspect's message factory returns for key, so a caller's own text never reaches
        // formatString.
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        // Formatting runs only after the lookup, so formatString always receives the message text
        // and never the raw key or the discarded argument.
        return formatString_aroundBody10(ajc$this, ajc$this_, text);
    }

    /**
     * Around body paired with formatString_aroundBody13$advice. It calls formatString on
     * ajc$this_; the ajc$this slot is passed through but never read.
     */
    private static final String formatString_aroundBody12(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * Same rule as the advice above: the text argument is overwritten by the message for key
     * before formatString is called.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody13$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        // Whatever getMessage returns for key, including null or an empty string, is passed on to
        // formatString unchanged.
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody12(ajc$this, ajc$this_, text);
    }

    /**
     * Around body for formatString_aroundBody15$advice. The call always goes to ajc$this_.
     */
    private static final String formatString_aroundBody14(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * Resolves key through the message factory, then formats the result; the caller's text is
     * never used.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody15$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody14(ajc$this, ajc$this_, text);
    }

/**
 * Around body for the Export Scenarios lookup. The lookup always runs on ajc$this_, whatever
 * object is passed as ajc$this.
 */
private static final JMenuItem getExportScenariosMenuItem_aroundBody16(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_)
    {
        return ajc$this_.getExportScenariosMenuItem();
    }

    // Hooks the menu handler's listener onto the looked-up menu item.
    @SuppressWarnings("unused") private static final JMenuItem getExportScenariosMenuItem_aroundBody17$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar mb, AroundClosure ajc$aroundClosure)
    {
        // mb fills the ajc$this slot, which the body never reads, so the item always comes from
        // ajc$this_.
        JMenuItem menuItem = getExportScenariosMenuItem_aroundBody16(mb, ajc$this_);
        // Each call adds one more listener, so an item fetched twice through this advice holds two
        // listeners and fires the handler twice per action. If the lookup returns null, this line
        // throws a NullPointerException.
        menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
        // The same item the lookup returned is passed back, now with the handler's listener
        // attached.
        return menuItem;
    }

    /**
     * Around body for the Export Test Cases lookup; it always reads from ajc$this_.
     */
    private static final JMenuItem getExportTestCasesMenuItem_aroundBody18(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_)
    {
        return ajc$this_.getExportTestCasesMenuItem();
    }

    /**
     * Attaches a MenuBarHandler$MenuBarHandler$1 listener, built from this aspect instance, to the
     * Export Test Cases item and returns that item.
     */
    @SuppressWarnings("unused") private static final JMenuItem getExportTestCasesMenuItem_aroundBody19$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar mb, AroundClosure ajc$aroundClosure)
    {
        JMenuItem menuItem = getExportTestCasesMenuItem_aroundBody18(mb, ajc$this_);
        // Each call adds another listener to the same item. A null item fails here with a
        // NullPointerException.
        menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
        return menuItem;
    }

    /**
     * Around body for formatString_aroundBody21$advice. The call always goes to ajc$this_.
     */
    private static final String formatString_aroundBody20(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * Replaces the label text with the message for key before formatting; the text argument is
     * ignored.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody21$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody20(ajc$this, ajc$this_, text);
    }

    private static final String formatString_aroundBody22(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * Same lookup then format as the other formatString advice. Only key decides the label.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody23$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody22(ajc$this, ajc$this_, text);
    }

    private static final String formatString_aroundBody24(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * The text parameter is reassigned below, so its incoming value never affects the result.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody25$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody24(ajc$this, ajc$this_, text);
    }

    private static final String formatString_aroundBody26(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * Message lookup comes first and formatting second. Swapping them would format the discarded
     * argument instead of the message.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody27$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody26(ajc$this, ajc$this_, text);
    }

    private static final JMenuItem getListScriptsMenuItem_aroundBody28(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_)
    {
        return ajc$this_.getListScriptsMenuItem();
    }

    /**
     * Wraps the List Scripts lookup and adds the handler's listener to the returned item.
     */
    @SuppressWarnings("unused") private static final JMenuItem getListScriptsMenuItem_aroundBody29$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar mb, AroundClosure ajc$aroundClosure)
    {
        JMenuItem menuItem = getListScriptsMenuItem_aroundBody28(mb, ajc$this_);
        // Not idempotent: every pass through this advice registers one more listener on the item.
        menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
        return menuItem;
    }

    private static final JMenuItem getListScenariosMenuItem_aroundBody30(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_)
    {
        return ajc$this_.getListScenariosMenuItem();
    }

    /**
     * Wraps the List Scenarios lookup. mb only fills the unused ajc$this slot, so the lookup
     * always runs on ajc$this_.
     */
    @SuppressWarnings("unused") private static final JMenuItem getListScenariosMenuItem_aroundBody31$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar mb, AroundClosure ajc$aroundClosure)
    {
        JMenuItem menuItem = getListScenariosMenuItem_aroundBody30(mb, ajc$this_);
        // A null item throws a NullPointerException here before anything is returned.
        menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
        return menuItem;
    }

    private static final JMenuItem getListTestCasesMenuItem_aroundBody32(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_)
    {
        return ajc$this_.getListTestCasesMenuItem();
    }

    /**
     * Wraps the List Test Cases lookup and adds a listener built from this aspect instance.
     */
    @SuppressWarnings("unused") private static final JMenuItem getListTestCasesMenuItem_aroundBody33$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar mb, AroundClosure ajc$aroundClosure)
    {
        JMenuItem menuItem = getListTestCasesMenuItem_aroundBody32(mb, ajc$this_);
        menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
        return menuItem;
    }

    private static final JMenuItem getListActionsMenuItem_aroundBody34(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_)
    {
        return ajc$this_.getListActionsMenuItem();
    }

    /**
     * Wraps the List Actions lookup. Each call adds one more listener to the returned item.
     */
    @SuppressWarnings("unused") private static final JMenuItem getListActionsMenuItem_aroundBody35$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar mb, AroundClosure ajc$aroundClosure)
    {
        JMenuItem menuItem = getListActionsMenuItem_aroundBody34(mb, ajc$this_);
        menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
        return menuItem;
    }

    private static final JMenuItem getListDataGroupsMenuItem_aroundBody36(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_)
    {
        return ajc$this_.getListDataGroupsMenuItem();
    }

    /**
     * Wraps the List Data Groups lookup. Calling it repeatedly stacks duplicate listeners on the
     * same item.
     */
    @SuppressWarnings("unused") private static final JMenuItem getListDataGroupsMenuItem_aroundBody37$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar mb, AroundClosure ajc$aroundClosure)
    {
        JMenuItem menuItem = getListDataGroupsMenuItem_aroundBody36(mb, ajc$this_);
        menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
        return menuItem;
    }

    private static final String formatString_aroundBody38(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * Resolves key to message text, then formats it; the caller's text is always overwritten.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody39$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody38(ajc$this, ajc$this_, text);
    }

    private static final String formatString_aroundBody40(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * Same rule: only the message for key reaches formatString.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody41$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody40(ajc$this, ajc$this_, text);
    }

    private static final String formatString_aroundBody42(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * The text argument is always replaced by the message for key.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody43$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody42(ajc$this, ajc$this_, text);
    }

    private static final String formatString_aroundBody44(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * Lookup then format; key is the only input that decides the label.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody45$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody44(ajc$this, ajc$this_, text);
    }

    private static final String formatString_aroundBody46(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * The text argument is discarded in favour of the message for key.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody47$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody46(ajc$this, ajc$this_, text);
    }

    private static final String formatString_aroundBody48(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * Formats the message for key; the incoming text is unused.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody49$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody48(ajc$this, ajc$this_, text);
    }

    private static final String formatString_aroundBody50(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * Formats the message for key; the incoming text is unused.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody51$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody50(ajc$this, ajc$this_, text);
    }

    private static final JMenuItem getActionDataImportMenuItem_aroundBody52(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_)
    {
        return ajc$this_.getActionDataImportMenuItem();
    }

    /**
     * Wraps the Action Data Import lookup and attaches the handler's listener. Repeated calls add
     * duplicate listeners.
     */
    @SuppressWarnings("unused") private static final JMenuItem getActionDataImportMenuItem_aroundBody53$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar mb, AroundClosure ajc$aroundClosure)
    {
        JMenuItem menuItem = getActionDataImportMenuItem_aroundBody52(mb, ajc$this_);
        menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
        return menuItem;
    }

    private static final JMenuItem getExecutionDataImportMenuItem_aroundBody54(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_)
    {
        return ajc$this_.getExecutionDataImportMenuItem();
    }

    /**
     * Wraps the Execution Data Import lookup. A null item fails on addActionListener.
     */
    @SuppressWarnings("unused") private static final JMenuItem getExecutionDataImportMenuItem_aroundBody55$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar mb, AroundClosure ajc$aroundClosure)
    {
        JMenuItem menuItem = getExecutionDataImportMenuItem_aroundBody54(mb, ajc$this_);
        menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
        return menuItem;
    }

    private static final String formatString_aroundBody56(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * Replaces the text with the message for key before formatting.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody57$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody56(ajc$this, ajc$this_, text);
    }

    private static final String formatString_aroundBody58(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * Replaces the text with the message for key before formatting.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody59$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody58(ajc$this, ajc$this_, text);
    }

    private static final String formatString_aroundBody60(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * Replaces the text with the message for key before formatting.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody61$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody60(ajc$this, ajc$this_, text);
    }

    private static final JMenuItem getActionDataExportMenuItem_aroundBody62(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_)
    {
        return ajc$this_.getActionDataExportMenuItem();
    }

    /**
     * Wraps the Action Data Export lookup and adds one listener per call.
     */
    @SuppressWarnings("unused") private static final JMenuItem getActionDataExportMenuItem_aroundBody63$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar mb, AroundClosure ajc$aroundClosure)
    {
        JMenuItem menuItem = getActionDataExportMenuItem_aroundBody62(mb, ajc$this_);
        menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
        return menuItem;
    }

    private static final JMenuItem getExecutionDataExportMenuItem_aroundBody64(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_)
    {
        return ajc$this_.getExecutionDataExportMenuItem();
    }

    /**
     * Wraps the Execution Data Export lookup and adds one listener per call; the lookup always
     * runs on ajc$this_.
     */
    @SuppressWarnings("unused") private static final JMenuItem getExecutionDataExportMenuItem_aroundBody65$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, MenuBarHandler ajc$aspectInstance, FrameworkMenuBar mb, AroundClosure ajc$aroundClosure)
    {
        JMenuItem menuItem = getExecutionDataExportMenuItem_aroundBody64(mb, ajc$this_);
        menuItem.addActionListener(new MenuBarHandler$MenuBarHandler$1(ajc$aspectInstance));
        return menuItem;
    }

    private static final String formatString_aroundBody66(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text)
    {
        return ajc$this_.formatString(text);
    }

    /**
     * Replaces the text with the message for key, then formats it.
     */
    @SuppressWarnings("unused") private static final String formatString_aroundBody67$advice(FrameworkMenuBar ajc$this, FrameworkMenuBar ajc$this_, String text, MessagesAspect ajc$aspectInstance, String key, AroundClosure ajc$aroundClosure)
    {
        text = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(ajc$aspectInstance).getMessage(key);
        return formatString_aroundBody66(ajc$this, ajc$this_, text);
    }
}
