package com.tools.parser.protocol.parser.imp;

public interface IMultiPackParser {
}
