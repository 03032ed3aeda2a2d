/*
 * Empty marker type that both component builders require and that ModuleComponentImpl implements.
 */
package app.injection;

public interface ActivityDependencies {}
