/*
 * Single-method contract for consuming a BaseMultiPackParser.Result after parsing.
 */
package com.tools.parser.protocol.parser.imp;

import com.tools.parser.protocol.parser.base.BaseMultiPackParser;

public interface IMultiPackParser {

    void parseResult(BaseMultiPackParser.Result result);
}
