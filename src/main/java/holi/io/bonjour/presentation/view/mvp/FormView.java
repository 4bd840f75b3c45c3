/*
 * Form contract: set name and email, submit, reset, validate, read the subject.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface FormView extends ActivityView {

    void setName(String name);
    void setEmail(String email);

    void submit();
    void reset();
    void validate();
    
    String getSubject();
}
