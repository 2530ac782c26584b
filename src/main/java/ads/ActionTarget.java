/*
 * Marks a type as an OptionsListener without adding any members of its own.
 */
package ads;

public interface ActionTarget extends OptionsListener {
}
