/*
 * Stand-in for FreeMarker's stack-trace writer (R8 name f0_2; a private interface of
 * TemplateException): b prints a throwable's trace, c ends a line, d prints a line, e prints text.
 */
package freemarker.template;

public interface f0_2 {
    void b(Throwable throwable);

    void c();

    void d(String text);

    void e(String text);
}
