/*
 * Carries a type 3048 message's departments; the getter and setter share the caller's array
 * itself, not a copy.
 */
package messages;

import departments.Department;

/** The support account's departments (type 3048). */
public class DepartmentList {
    private Department[] departments;

    public Department[] getDepartments() {
        return departments;
    }

    public void setDepartments(Department[] departments) {
        this.departments = departments;
    }
}
