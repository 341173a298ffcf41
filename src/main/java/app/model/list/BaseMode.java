package app.model.list;

/**
 * Common base of the plain data models that are read from and written to JSON (sync payloads,
 * embedded records such as SearchTypeBean and PageChildMode). Unlike OperationResult it carries no
 * code and no success rule, and unlike ListItem no list state.
 */
public class BaseMode {
}
