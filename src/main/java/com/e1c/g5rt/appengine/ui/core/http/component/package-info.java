/**
 * Redefine {@link ParametersAreNonnullByDefault} annotation to apply non-null
 * semantics by default.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appengine.ui.core.http.component;

import com.e1c.annotations.ParametersAreNonnullByDefault;
