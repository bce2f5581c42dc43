/*
 * Empty abstract base; subclasses implement IMultiPackParser themselves.
 */
package com.tools.parser.protocol.parser.version.v2;

import com.tools.parser.protocol.parser.imp.IMultiPackParser;

public abstract class FunctionListParser implements IMultiPackParser {

}
