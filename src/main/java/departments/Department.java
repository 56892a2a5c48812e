package departments;

/** A support department that a visitor can pick. */
public class Department extends callbacks.SupportDepartment {
}
