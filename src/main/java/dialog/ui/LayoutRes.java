/*
 * Holds the layout ids the builders inflate: cl_dialog_layout for DialogBuilder and dialog_layout
 * for ModalDialogBuilder.
 */
package dialog.ui;

@SuppressWarnings("ALL")
public abstract class LayoutRes
{
    public static int cl_dialog_layout;
    public static int dialog_layout;

    static
    {
        cl_dialog_layout = 2131558735;
        dialog_layout = 2131558916;
    }
}
