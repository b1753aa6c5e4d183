package com.ql.prizeclaw.commen.manager;

/**
 * The same version info as com.ql.prizeclaw.manager.VersionManager, under the package some
 * callers import; all methods are inherited from there.
 */
public class VersionManager extends com.ql.prizeclaw.manager.VersionManager {
}
