/*
 * Builds the "stac" DOM element for one parsed Apex source. Either build overload first writes the
 * header attributes and a summary of comment, brace and empty lines, then adds a trigger element
 * or one class, enum or interface element. Members and statements are walked recursively through
 * statement, statements and branch. The depth they pass down decides whether a local is a
 * methodvar or a blockvar. The invocations method scans each expression subtree for calls. Every
 * element is created in the shared document, and the token stream of the same parse is only read
 * for block-comment tokens.
 */
package com.qualavex.nova.trap.apex.parser.bestpractices;

import io.github.apexdevtools.apexparser.ApexLexer;
import io.github.apexdevtools.apexparser.ApexParser.AnnotationContext;
import io.github.apexdevtools.apexparser.ApexParser.AssignExpressionContext;
import io.github.apexdevtools.apexparser.ApexParser.BlockContext;
import io.github.apexdevtools.apexparser.ApexParser.CatchClauseContext;
import io.github.apexdevtools.apexparser.ApexParser.ClassBodyDeclarationContext;
import io.github.apexdevtools.apexparser.ApexParser.ClassDeclarationContext;
import io.github.apexdevtools.apexparser.ApexParser.CmpExpressionContext;
import io.github.apexdevtools.apexparser.ApexParser.CompilationUnitContext;
import io.github.apexdevtools.apexparser.ApexParser.ConstructorDeclarationContext;
import io.github.apexdevtools.apexparser.ApexParser.DotExpressionContext;
import io.github.apexdevtools.apexparser.ApexParser.ElementValuePairContext;
import io.github.apexdevtools.apexparser.ApexParser.EnhancedForControlContext;
import io.github.apexdevtools.apexparser.ApexParser.EnumDeclarationContext;
import io.github.apexdevtools.apexparser.ApexParser.EqualityExpressionContext;
import io.github.apexdevtools.apexparser.ApexParser.ExpressionContext;
import io.github.apexdevtools.apexparser.ApexParser.ExpressionListContext;
import io.github.apexdevtools.apexparser.ApexParser.FieldDeclarationContext;
import io.github.apexdevtools.apexparser.ApexParser.ForControlContext;
import io.github.apexdevtools.apexparser.ApexParser.ForStatementContext;
import io.github.apexdevtools.apexparser.ApexParser.FormalParameterContext;
import io.github.apexdevtools.apexparser.ApexParser.FormalParameterListContext;
import io.github.apexdevtools.apexparser.ApexParser.IdPrimaryContext;
import io.github.apexdevtools.apexparser.ApexParser.IfStatementContext;
import io.github.apexdevtools.apexparser.ApexParser.LiteralPrimaryContext;
import io.github.apexdevtools.apexparser.ApexParser.LocalVariableDeclarationContext;
import io.github.apexdevtools.apexparser.ApexParser.MemberDeclarationContext;
import io.github.apexdevtools.apexparser.ApexParser.MethodCallContext;
import io.github.apexdevtools.apexparser.ApexParser.MethodDeclarationContext;
import io.github.apexdevtools.apexparser.ApexParser.ModifierContext;
import io.github.apexdevtools.apexparser.ApexParser.NewExpressionContext;
import io.github.apexdevtools.apexparser.ApexParser.PostOpExpressionContext;
import io.github.apexdevtools.apexparser.ApexParser.PreOpExpressionContext;
import io.github.apexdevtools.apexparser.ApexParser.PrimaryExpressionContext;
import io.github.apexdevtools.apexparser.ApexParser.PropertyBlockContext;
import io.github.apexdevtools.apexparser.ApexParser.PropertyDeclarationContext;
import io.github.apexdevtools.apexparser.ApexParser.SoqlLiteralContext;
import io.github.apexdevtools.apexparser.ApexParser.SoqlPrimaryContext;
import io.github.apexdevtools.apexparser.ApexParser.SoslLiteralContext;
import io.github.apexdevtools.apexparser.ApexParser.SoslPrimaryContext;
import io.github.apexdevtools.apexparser.ApexParser.StatementContext;
import io.github.apexdevtools.apexparser.ApexParser.SubExpressionContext;
import io.github.apexdevtools.apexparser.ApexParser.TriggerBlockMemberContext;
import io.github.apexdevtools.apexparser.ApexParser.TriggerCaseContext;
import io.github.apexdevtools.apexparser.ApexParser.TriggerUnitContext;
import io.github.apexdevtools.apexparser.ApexParser.TryStatementContext;
import io.github.apexdevtools.apexparser.ApexParser.TypeDeclarationContext;
import io.github.apexdevtools.apexparser.ApexParser.VariableDeclaratorContext;
import io.github.apexdevtools.apexparser.ApexParser.WhenControlContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.misc.Interval;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Turns the parse tree of one Apex source into the "stac" element that the jaxb.model classes
 * read back. Expression texts are the tokens joined without whitespace, except SOQL and SOSL,
 * which keep their source text.
 */
class StacBuilder {

	/**
	 * Entries must stay lower case, because the method name is lower-cased before the lookup. For
	 * example, Database.EmptyRecycleBin(x) matches and is emitted as
	 * lib.dml.Database.emptyrecyclebin.
	 */
	private static final List<String> DATABASE_DML = Arrays.asList("insert", "update", "upsert", "delete", "undelete",
			"merge", "emptyrecyclebin", "executebatch");
	/**
	 * Matched ignoring case, but the key returned keeps the casing written here, so
	 * System.ASSERTEQUALS(a, b) yields the key "assertEquals".
	 */
	private static final List<String> SYSTEM_KEYS = Arrays.asList("debug", "assert", "assertEquals",
			"assertNotEquals");

	/**
	 * Owner document of every element built here; the stac element that build returns is not
	 * attached, and the caller appends it.
	 */
	private final Document doc;
	/**
	 * Token stream of the same parse; block comments are looked up here because they are found as
	 * tokens rather than as nodes of the parse tree.
	 */
	private final CommonTokenStream tokens;

	/**
	 * One builder per source, since both fields belong to that source's parse.
	 */
	StacBuilder(Document doc, CommonTokenStream tokens) {
		this.doc = doc;
		this.tokens = tokens;
	}

	/**
	 * Builds the stac element of a class, enum or interface file.
	 */
	Element build(File source, String text, CompilationUnitContext unit) {
		// The header is created first so that the comments element is the first child, ahead of
		// the type element.
		Element stac = stac(source, text);
		TypeDeclarationContext type = unit.typeDeclaration();
		// An interface yields an empty element; none of its members are emitted.
		if (type.interfaceDeclaration() != null) {
			stac.appendChild(doc.createElement("interface"));
		} else if (type.enumDeclaration() != null) {
			stac.appendChild(enumElement(type.modifier(), type.enumDeclaration()));
		} else {
			// Any type declaration that is neither an interface nor an enum is handled as a class.
			stac.appendChild(classElement(type.modifier(), type.classDeclaration()));
		}
		return stac;
	}

	/**
	 * Builds the stac element of a trigger file.
	 */
	Element build(File source, String text, TriggerUnitContext unit) {
		Element stac = stac(source, text);
		// For "trigger AccountTrigger on Account (before insert, after update)", id(0) gives name
		// AccountTrigger and id(1) gives on Account.
		Element trigger = child(stac, "trigger");
		trigger.setAttribute("name", text(unit.id(0)));
		trigger.setAttribute("on", text(unit.id(1)));
		List<String> cases = new ArrayList<String>();
		for (TriggerCaseContext triggerCase : unit.triggerCase()) {
			// The first two children of a case are its timing and event; lower-cased and joined,
			// the example gives condition "before insert,after update".
			cases.add(triggerCase.getChild(0).getText().toLowerCase() + " " + triggerCase.getChild(1).getText().toLowerCase());
		}
		trigger.setAttribute("condition", StringUtils.join(cases, ","));
		trigger.setAttribute("lineno", line(unit.TRIGGER().getSymbol()));
		Element body = child(trigger, "body");
		// Trigger statements start at depth 0, so their top-level locals and the trigger's own
		// fields are both scoped methodvar; other member kinds produce no output.
		for (TriggerBlockMemberContext member : unit.triggerBlock().triggerBlockMember()) {
			if (member.statement() != null) {
				statement(member.statement(), body, 0);
			} else if (member.triggerMemberDeclaration().fieldDeclaration() != null) {
				fields(new Modifiers(member.modifier()), member.triggerMemberDeclaration().fieldDeclaration(), body,
						"methodvar");
			}
		}
		return stac;
	}

	private Element stac(File source, String text) {
		Element stac = doc.createElement("stac");
		stac.setAttribute("version", "1.0");
		stac.setAttribute("filename", source.getName());
		stac.setAttribute("filepath", source.getAbsoluteFile().getParent());
		// File.length() is the size in bytes on disk, not the character count of text.
		stac.setAttribute("filesize", String.valueOf(source.length()));
		stac.appendChild(comments(text));
		return stac;
	}

	/**
	 * Lists the lines that hold only a line comment, only a brace, or nothing, and the start-end
	 * lines of each block comment.
	 */
	private Element comments(String text) {
		List<Integer> single = new ArrayList<Integer>();
		List<Integer> braces = new ArrayList<Integer>();
		List<Integer> empty = new ArrayList<Integer>();
		List<String> multi = new ArrayList<String>();
		String[] lines = text.split("\r\n|\r|\n", -1);
		for (int i = 0; i < lines.length; i++) {
			String trimmed = lines[i].trim();
			// Checked in this order, so a line such as "// }" is counted as a comment line and not
			// as a brace line; numbers are 1-based.
			if (trimmed.startsWith("//")) {
				single.add(i + 1);
			} else if ("{".equals(trimmed) || "}".equals(trimmed)) {
				braces.add(i + 1);
			} else if (trimmed.isEmpty() && i < lines.length - 1) {
				empty.add(i + 1);
			}
		}
		// Fills the buffer up to EOF so that getTokens returns every token of the source, comment
		// tokens included.
		tokens.fill();
		for (Token token : tokens.getTokens()) {
			if (token.getType() == ApexLexer.COMMENT || token.getType() == ApexLexer.DOC_COMMENT) {
				int endLine = token.getLine() + StringUtils.countMatches(token.getText(), "\n");
				multi.add(token.getLine() + "-" + endLine);
			}
		}
		Element comments = doc.createElement("comments");
		// List.toString renders the values as "[3, 7, 12]", and an empty list as "[]".
		comments.setAttribute("single", single.toString());
		comments.setAttribute("multi", multi.toString());
		comments.setAttribute("singlebrace", braces.toString());
		comments.setAttribute("empty", empty.toString());
		return comments;
	}

	private Element classElement(List<ModifierContext> modifiers, ClassDeclarationContext declaration) {
		Element clazz = doc.createElement("class");
		clazz.setAttribute("name", text(declaration.id()));
		Modifiers mods = new Modifiers(modifiers);
		// Omitted when the declaration has no keyword modifiers; sharing, by contrast, is always
		// written, with "default" when absent.
		setAttribute(clazz, "modifiers", mods.keywords);
		clazz.setAttribute("sharing", mods.sharing);
		// Type texts carry no whitespace, so "implements Database.Batchable<SObject>" gives
		// "Database.Batchable<SObject>".
		if (declaration.typeList() != null) {
			clazz.setAttribute("implements", text(declaration.typeList()));
		}
		if (declaration.typeRef() != null) {
			clazz.setAttribute("extendsClass", text(declaration.typeRef()));
		}
		clazz.setAttribute("isenum", "false");
		// The line of the first keyword modifier, else the CLASS token; annotations above the
		// class do not move it.
		clazz.setAttribute("lineno", mods.line(declaration.CLASS().getSymbol()));
		Element classBody = child(clazz, "classbody");
		// Class annotations go into classbody before any member, so they come first in document
		// order.
		mods.appendAnnotations(classBody);
		for (ClassBodyDeclarationContext member : declaration.classBody().classBodyDeclaration()) {
			if (member.block() != null) {
				// Initializer blocks start at depth 1, so their locals are scoped blockvar.
				Element block = child(classBody, member.STATIC() != null ? "staticblock" : "instanceblock");
				block.setAttribute("lineno", line(member.getStart()));
				statements(member.block(), child(block, "body"), 1);
			} else if (member.memberDeclaration() != null) {
				// Modifiers are passed separately because they belong to the body declaration
				// rather than the member node.
				member(member.modifier(), member.memberDeclaration(), classBody);
			}
		}
		return clazz;
	}

	/**
	 * An enum is a class element marked isenum, with an empty body and no sharing.
	 */
	private Element enumElement(List<ModifierContext> modifiers, EnumDeclarationContext declaration) {
		Element clazz = doc.createElement("class");
		clazz.setAttribute("name", text(declaration.id()));
		Modifiers mods = new Modifiers(modifiers);
		setAttribute(clazz, "modifiers", mods.keywords);
		clazz.setAttribute("isenum", "true");
		clazz.setAttribute("lineno", mods.line(declaration.ENUM().getSymbol()));
		// Enum constants are not emitted, and no sharing attribute is written.
		child(clazz, "classbody");
		return clazz;
	}

	private void member(List<ModifierContext> modifiers, MemberDeclarationContext member, Element classBody) {
		if (member.methodDeclaration() != null) {
			method(modifiers, member.methodDeclaration(), classBody);
		} else if (member.constructorDeclaration() != null) {
			constructor(modifiers, member.constructorDeclaration(), classBody);
		} else if (member.fieldDeclaration() != null) {
			Modifiers mods = new Modifiers(modifiers);
			// The scope is classvar only when "static" is one of the comma-separated keywords;
			// otherwise it is instancevar.
			fields(mods, member.fieldDeclaration(), classBody, mods.has("static") ? "classvar" : "instancevar");
		} else if (member.propertyDeclaration() != null) {
			property(modifiers, member.propertyDeclaration(), classBody);
		} else if (member.classDeclaration() != null) {
			classBody.appendChild(classElement(modifiers, member.classDeclaration()));
		} else if (member.enumDeclaration() != null) {
			classBody.appendChild(enumElement(modifiers, member.enumDeclaration()));
		} else {
			// The remaining member kind is a nested interface, which gets an empty element.
			child(classBody, "interface");
		}
	}

	private void method(List<ModifierContext> modifiers, MethodDeclarationContext declaration, Element classBody) {
		BlockContext block = declaration.block();
		// A method without a block, such as an abstract one, ends at its semicolon; otherwise it
		// ends at the closing brace of its block.
		Element method = methodElement(new Modifiers(modifiers), text(declaration.id()),
				declaration.formalParameters().formalParameterList(), classBody, declaration.getStart(), block,
				block != null ? block.RBRACE().getSymbol() : declaration.SEMI().getSymbol());
		// Set after methodElement has built the body, which is possible because attribute order
		// does not matter to the DOM.
		method.setAttribute("returntype", declaration.VOID() != null ? "void" : text(declaration.typeRef()));
	}

	private void constructor(List<ModifierContext> modifiers, ConstructorDeclarationContext declaration,
			Element classBody) {
		// A constructor has no returntype; it is marked instead by a constructorMethod child with
		// text "true".
		Element method = methodElement(new Modifiers(modifiers), text(declaration.qualifiedName()),
				declaration.formalParameters().formalParameterList(), classBody, declaration.getStart(),
				declaration.block(), declaration.block().RBRACE().getSymbol());
		child(method, "constructorMethod").setTextContent("true");
	}

	/**
	 * The method element with its body: the annotations, the statements of the block, if any, and
	 * the line that ends the method.
	 */
	private Element methodElement(Modifiers mods, String name, FormalParameterListContext parameterList,
			Element classBody, Token first, BlockContext block, Token end) {
		Element method = child(classBody, "method");
		method.setAttribute("name", name);
		if (parameterList != null) {
			List<String> parameters = new ArrayList<String>();
			for (FormalParameterContext parameter : parameterList.formalParameter()) {
				// For (Integer count, String name) this gives "count:Integer,name:String"; an
				// empty parameter list leaves the attribute out.
				parameters.add(text(parameter.id()) + ":" + text(parameter.typeRef()));
			}
			method.setAttribute("parameters", StringUtils.join(parameters, ","));
		}
		setAttribute(method, "modifiers", mods.keywords);
		// True for the testMethod keyword or an @isTest annotation, the annotation name matched
		// ignoring case.
		method.setAttribute("isTestMethod", String.valueOf(mods.testMethod || mods.hasAnnotation("isTest")));
		method.setAttribute("lineno", mods.line(first));
		Element body = child(method, "body");
		mods.appendAnnotations(body);
		if (block != null) {
			// Method statements start at depth 0, so their top-level locals are methodvar.
			statements(block, body, 0);
		}
		// Appended last, so methodendline always follows the annotations and statements of the
		// body.
		child(body, "methodendline").setAttribute("lineno", line(end));
		return method;
	}

	/**
	 * One VariableDeclaration for each declarator of a field or local declaration.
	 */
	private void fields(Modifiers mods, FieldDeclarationContext declaration, Element parent, String scope) {
		variables(mods, text(declaration.typeRef()), declaration.variableDeclarators().variableDeclarator(), parent,
				scope, mods.line(declaration.getStart()));
	}

	private void variables(Modifiers mods, String type, List<VariableDeclaratorContext> declarators, Element parent,
			String scope, String lineNo) {
		for (VariableDeclaratorContext declarator : declarators) {
			// Each declarator gets its own VariableDeclaration. "Integer a = 1, b;" gives two,
			// sharing type and line, and only the first has an assignHeap.
			Element declaration = child(parent, "VariableDeclaration");
			Element variable = child(declaration, "varDeclaration");
			variable.setAttribute("name", text(declarator.id()));
			variable.setAttribute("type", type);
			setAttribute(variable, "modifiers", mods.keywords);
			variable.setAttribute("scope", scope);
			variable.setAttribute("lineno", lineNo);
			if (declarator.expression() != null) {
				Element assignHeap = child(declaration, "assignHeap");
				assignHeap.setAttribute("name", text(declarator.id()));
				assignHeap.setAttribute("rhs", text(declarator.expression()));
				assignHeap.setAttribute("rhsType", expressionType(declarator.expression()));
				assignHeap.setAttribute("lineno", lineNo);
				// Calls in the initializer are appended after assignHeap, inside the same
				// VariableDeclaration.
				invocations(declarator.expression(), declaration);
			}
		}
	}

	private void property(List<ModifierContext> modifiers, PropertyDeclarationContext declaration, Element classBody) {
		Modifiers mods = new Modifiers(modifiers);
		Element property = child(classBody, "VariableProperties");
		// A single VariableProperties holds one getterMethod or setterMethod per accessor.
		for (PropertyBlockContext block : declaration.propertyBlock()) {
			Modifiers accessorMods = new Modifiers(block.modifier());
			// StringUtils.join treats null items as empty. "public" with a "private" accessor
			// gives "public,private", one null side drops the comma, and two nulls give "", which
			// defaultIfEmpty below turns back into an absent attribute.
			String keywords = StringUtils.join(
					new Object[] { mods.keywords, mods.keywords != null && accessorMods.keywords != null ? "," : null,
							accessorMods.keywords });
			Element accessor;
			BlockContext body;
			if (block.getter() != null) {
				accessor = child(property, "getterMethod");
				// Only the getter records the property type, as its returntype.
				accessor.setAttribute("returntype", text(declaration.typeRef()));
				body = block.getter().block();
			} else {
				accessor = child(property, "setterMethod");
				body = block.setter().block();
			}
			accessor.setAttribute("name", text(declaration.id()));
			setAttribute(accessor, "modifiers", StringUtils.defaultIfEmpty(keywords, null));
			accessor.setAttribute("lineno", accessorMods.line(block.getter() != null ? block.getter().GET().getSymbol()
					: block.setter().SET().getSymbol()));
			// An automatic accessor such as "get;" has no block and therefore gets no body
			// element.
			if (body != null) {
				statements(body, child(accessor, "body"), 1);
			}
		}
	}

	private void statements(BlockContext block, Element body, int depth) {
		for (StatementContext statement : block.statement()) {
			statement(statement, body, depth);
		}
	}

	/**
	 * Appends the elements of one statement to the body; nested blocks, switch branches and the
	 * like are flattened into it.
	 */
	private void statement(StatementContext statement, Element body, int depth) {
		// A bare nested block adds no element; its statements are flattened into the same body one
		// level deeper.
		if (statement.block() != null) {
			statements(statement.block(), body, depth + 1);
		} else if (statement.localVariableDeclarationStatement() != null) {
			LocalVariableDeclarationContext declaration = statement.localVariableDeclarationStatement()
					.localVariableDeclaration();
			Modifiers mods = new Modifiers(declaration.modifier());
			// Top-level locals are methodvar and nested ones blockvar. The line comes from a
			// keyword modifier such as final if present, else from the type's first token.
			variables(mods, text(declaration.typeRef()), declaration.variableDeclarators().variableDeclarator(), body,
					depth == 0 ? "methodvar" : "blockvar", mods.line(declaration.typeRef().getStart()));
		} else if (statement.expressionStatement() != null) {
			expressionStatement(statement.expressionStatement().expression(), body);
		} else if (statement.ifStatement() != null) {
			// ifElement returns a detached element, which is attached here.
			body.appendChild(ifElement(statement.ifStatement(), "if", depth));
		} else if (statement.forStatement() != null) {
			forLoop(statement.forStatement(), body, depth);
		} else if (statement.whileStatement() != null) {
			Element loop = loop(body, "while", statement.getStart());
			whileCondition(loop, statement.whileStatement().parExpression().expression(), statement.getStart());
			branch(statement.whileStatement().statement(), child(loop, "body"), depth);
		} else if (statement.doWhileStatement() != null) {
			Element loop = loop(body, "dowhile", statement.getStart());
			// The do-while condition takes the line of its trailing while keyword, which can
			// differ from the loop's line at the do keyword.
			whileCondition(loop, statement.doWhileStatement().parExpression().expression(),
					statement.doWhileStatement().WHILE().getSymbol());
			Element loopBody = child(loop, "body");
			// A do-while body is always a block, so the curlybrace marker is written
			// unconditionally.
			child(loopBody, "curlybrace").setAttribute("exists", "true");
			statements(statement.doWhileStatement().block(), loopBody, depth + 1);
		} else if (statement.tryStatement() != null) {
			tryStatement(statement.tryStatement(), body, depth);
		} else if (statement.returnStatement() != null) {
			// ReturnBlock groups the return element with the invocations found in its expression.
			Element returnBlock = child(body, "ReturnBlock");
			Element returnElement = child(returnBlock, "return");
			ExpressionContext expression = statement.returnStatement().expression();
			if (expression != null) {
				returnElement.setAttribute("expression", text(expression));
				returnElement.setAttribute("expressiontype", expressionType(expression));
				invocations(expression, returnBlock);
			}
			returnElement.setAttribute("lineno", line(statement.getStart()));
		} else if (statement.runAsStatement() != null) {
			Element runAs = child(body, "systemrunasblock");
			runAs.setAttribute("name", "System.runAs");
			if (statement.runAsStatement().expressionList() != null) {
				runAs.setAttribute("expression", text(statement.runAsStatement().expressionList()));
			}
			statements(statement.runAsStatement().block(), child(runAs, "body"), depth + 1);
		} else if (statement.switchStatement() != null) {
			// No switch element is written: the subject's calls and each when block's statements
			// go straight into the body, and the when values are not recorded.
			invocations(statement.switchStatement().expression(), body);
			for (WhenControlContext when : statement.switchStatement().whenControl()) {
				statements(when.block(), body, depth + 1);
			}
		} else if (statement.throwStatement() != null) {
			// The throw is keyed with its expression text, and calls inside the thrown expression
			// follow as invocations.
			keyedExpression(body, "throw", text(statement.throwStatement().expression()), statement.getStart());
			invocations(statement.throwStatement().expression(), body);
		} else if (statement.breakStatement() != null || statement.continueStatement() != null) {
			// The key is the lower-cased keyword, break or continue, and the expression attribute
			// is left out.
			keyedExpression(body, statement.getStart().getText().toLowerCase(), null, statement.getStart());
		} else {
			// insert, update, delete, undelete, upsert and merge
			ParserRuleContext dml = (ParserRuleContext) statement.getChild(0);
			// The first expression is the target, so "insert accounts;" yields lib.dml.insert with
			// parameters "accounts". All expressions, both of a merge included, are then scanned
			// for calls.
			ExpressionContext target = dml.getRuleContext(ExpressionContext.class, 0);
			Element invoke = invoke(body, "lib.dml." + dml.getStart().getText().toLowerCase(), "dmlmethod",
					dml.getStart());
			invoke.setAttribute("parameters", text(target));
			for (ExpressionContext expression : dml.getRuleContexts(ExpressionContext.class)) {
				invocations(expression, body);
			}
		}
	}

	/**
	 * The body of a branch or loop: braces give a curlybrace element and their statements, a
	 * single statement stands alone.
	 */
	private void branch(StatementContext statement, Element body, int depth) {
		// Returns without output when the branch has no statement.
		if (statement == null) {
			return;
		}
		if (statement.block() != null) {
			// The curlybrace marker records that braces were written, and their statements are
			// then flattened into the same body.
			child(body, "curlybrace").setAttribute("exists", "true");
			statements(statement.block(), body, depth + 1);
		} else {
			// A lone statement also goes one level deeper, so a local declared in it is blockvar.
			statement(statement, body, depth + 1);
		}
	}

	private void expressionStatement(ExpressionContext expression, Element body) {
		// Computed for every expression but used only when the expression is not an assignment.
		String systemKey = systemKey(expression);
		if (expression instanceof AssignExpressionContext) {
			// assignment returns a detached element, which is appended here.
			body.appendChild(assignment((AssignExpressionContext) expression));
		} else if (systemKey != null) {
			// System.debug and System.assert calls become keyed statements only; their arguments
			// are not scanned for invocations.
			keyedExpression(body, systemKey, text(expression), expression.getStart());
		} else if (expression instanceof PostOpExpressionContext || expression instanceof PreOpExpressionContext) {
			// ++ and -- get a keyed statement and then the invocations inside their operand.
			keyedExpression(body, expression instanceof PostOpExpressionContext ? "postFix" : "prefix",
					text(expression), expression.getStart());
			invocations(expression, body);
		} else {
			// Any other expression statement, such as a plain call a.b(), contributes only its
			// invocations.
			invocations(expression, body);
		}
	}

	/**
	 * The key of a System.debug or System.assert call, or null for any other expression.
	 */
	private String systemKey(ExpressionContext expression) {
		if (expression instanceof DotExpressionContext) {
			DotExpressionContext dot = (DotExpressionContext) expression;
			// Only a method call on a target whose text is System, ignoring case; a field access
			// such as System.x does not match.
			if (dot.dotMethodCall() != null && "System".equalsIgnoreCase(text(dot.expression()))) {
				String name = text(dot.dotMethodCall().anyId());
				for (String key : SYSTEM_KEYS) {
					if (key.equalsIgnoreCase(name)) {
						return key;
					}
				}
			}
		}
		return null;
	}

	private void keyedExpression(Element body, String key, String expression, Token start) {
		Element statement = child(body, "ExpressionStatement");
		statement.setAttribute("key", key);
		// Left out when null, as for break and continue.
		setAttribute(statement, "expression", expression);
		statement.setAttribute("lineno", line(start));
	}

	private Element assignment(AssignExpressionContext expression) {
		Element assignment = doc.createElement("AssignmentStatement");
		Element assignHeap = child(assignment, "assignHeap");
		// Operand 0 is the target and operand 1 the value; for acc.Name = 'x' the name is
		// "acc.Name" and rhsType is value.
		ExpressionContext rhs = expression.expression(1);
		assignHeap.setAttribute("name", text(expression.expression(0)));
		assignHeap.setAttribute("rhs", text(rhs));
		assignHeap.setAttribute("rhsType", expressionType(rhs));
		assignHeap.setAttribute("lineno", line(expression.getStart()));
		// For a = b = 1 the inner b=1 becomes a nested AssignmentStatement, which collects the
		// calls of the chained value; the outer one records rhs "b=1".
		if (rhs instanceof AssignExpressionContext) {
			assignment.appendChild(assignment((AssignExpressionContext) rhs));
		} else {
			invocations(rhs, assignment);
		}
		return assignment;
	}

	private Element ifElement(IfStatementContext statement, String type, int depth) {
		Element ifElement = doc.createElement("if");
		ifElement.setAttribute("type", type);
		ifElement.setAttribute("lineno", line(statement.IF().getSymbol()));
		ExpressionContext condition = statement.parExpression().expression();
		child(ifElement, "ifcondition").setAttribute("expression", text(condition));
		Element conditionalExpr = doc.createElement("conditionalExpr");
		invocations(condition, conditionalExpr);
		// Attached only when the condition holds a call or query, so conditions without one leave
		// no empty element.
		if (conditionalExpr.hasChildNodes()) {
			ifElement.appendChild(conditionalExpr);
		}
		branch(statement.statement(0), child(child(ifElement, "true"), "body"), depth);
		if (statement.ELSE() != null) {
			Element falseElement = child(ifElement, "false");
			falseElement.setAttribute("lineno", line(statement.ELSE().getSymbol()));
			Element body = child(falseElement, "body");
			StatementContext elseStatement = statement.statement(1);
			// Each else-if becomes an if of type elseif inside false/body, one level deeper. So if
			// / else if / else nests as if > false > body > if > false.
			if (elseStatement.ifStatement() != null) {
				body.appendChild(ifElement(elseStatement.ifStatement(), "elseif", depth + 1));
			} else {
				// A plain else is flattened into false/body like the true branch.
				branch(elseStatement, body, depth);
			}
		}
		return ifElement;
	}

	private Element loop(Element body, String type, Token start) {
		Element loop = child(body, "loop");
		loop.setAttribute("type", type);
		loop.setAttribute("lineno", line(start));
		return loop;
	}

	private void whileCondition(Element loop, ExpressionContext condition, Token whileToken) {
		Element whileCondition = child(loop, "whilecondition");
		whileCondition.setAttribute("expression", text(condition));
		whileCondition.setAttribute("lineno", line(whileToken));
		invocations(condition, loop);
	}

	private void forLoop(ForStatementContext statement, Element body, int depth) {
		ForControlContext control = statement.forControl();
		EnhancedForControlContext enhanced = control.enhancedForControl();
		Element loop = loop(body, enhanced != null ? "foreach" : "for", statement.getStart());
		if (enhanced != null) {
			Element iterator = child(loop, "Iterator");
			iterator.setAttribute("name", text(enhanced.id()));
			iterator.setAttribute("types", text(enhanced.typeRef()));
			iterator.setAttribute("on", text(enhanced.expression()));
			iterator.setAttribute("lineno", line(statement.getStart()));
			// Calls in the iterated expression are appended to the loop element itself.
			invocations(enhanced.expression(), loop);
		} else {
			if (control.forInit() != null) {
				Element initialExpr = child(loop, "initialExpr");
				LocalVariableDeclarationContext declaration = control.forInit().localVariableDeclaration();
				if (declaration != null) {
					Modifiers mods = new Modifiers(declaration.modifier());
					// For-init variables are always blockvar and take the line of the for keyword.
					variables(mods, text(declaration.typeRef()), declaration.variableDeclarators().variableDeclarator(),
							initialExpr, "blockvar", line(statement.getStart()));
				} else {
					for (ExpressionContext expression : control.forInit().expressionList().expression()) {
						// Only assignment expressions of an expression-list init are recorded.
						if (expression instanceof AssignExpressionContext) {
							initialExpr.appendChild(assignment((AssignExpressionContext) expression));
						}
					}
				}
			}
			// The condition is optional, so a for(;;) loop has no conditionalExpr.
			if (control.expression() != null) {
				Element conditionalExpr = child(loop, "conditionalExpr");
				conditionalExpr.appendChild(conditionalStatement(control.expression()));
				// The ConditionalStatement comes first, and the calls of the condition follow it
				// inside conditionalExpr.
				invocations(control.expression(), conditionalExpr);
			}
		}
		branch(statement.statement(), child(loop, "body"), depth);
	}

	/**
	 * The operands and operator of a comparison; any other condition is one expression operand.
	 */
	private Element conditionalStatement(ExpressionContext condition) {
		Element conditional = doc.createElement("ConditionalStatement");
		if (condition instanceof CmpExpressionContext || condition instanceof EqualityExpressionContext) {
			ExpressionContext lhs = condition.getRuleContext(ExpressionContext.class, 0);
			ExpressionContext rhs = condition.getRuleContext(ExpressionContext.class, 1);
			StringBuilder operator = new StringBuilder();
			// Concatenates every child between the two operands, so an operator spread over
			// several tokens still yields one string; for i < 10 Operator is "<".
			for (int i = 1; i < condition.getChildCount() - 1; i++) {
				operator.append(condition.getChild(i).getText());
			}
			conditional.setAttribute("LHS", text(lhs));
			// For i < 10, LHStype is variable and RHStype is value.
			conditional.setAttribute("LHStype", operandType(lhs));
			conditional.setAttribute("Operator", operator.toString());
			conditional.setAttribute("RHS", text(rhs));
			conditional.setAttribute("RHStype", operandType(rhs));
		} else {
			// A condition such as flag or list.isEmpty() fills only LHS and LHStype.
			conditional.setAttribute("LHS", text(condition));
			conditional.setAttribute("LHStype", operandType(condition));
		}
		return conditional;
	}

	private void tryStatement(TryStatementContext statement, Element body, int depth) {
		Element tryElement = child(body, "TryStatement");
		tryElement.setAttribute("lineno", line(statement.TRY().getSymbol()));
		statements(statement.block(), child(tryElement, "body"), depth + 1);
		for (CatchClauseContext catchClause : statement.catchClause()) {
			Element catchElement = child(tryElement, "CatchStatement");
			catchElement.setAttribute("name", text(catchClause.id()));
			catchElement.setAttribute("type", text(catchClause.qualifiedName()));
			catchElement.setAttribute("lineno", line(catchClause.CATCH().getSymbol()));
			Element catchBody = child(catchElement, "body");
			// A catch body is always a block, so the curlybrace marker is written unconditionally.
			child(catchBody, "curlybrace").setAttribute("exists", "true");
			statements(catchClause.block(), catchBody, depth + 1);
		}
		if (statement.finallyBlock() != null) {
			Element finallyElement = child(tryElement, "FinallyStatement");
			finallyElement.setAttribute("lineno", line(statement.finallyBlock().FINALLY().getSymbol()));
			statements(statement.finallyBlock().block(), child(finallyElement, "body"), depth + 1);
		}
	}

	/**
	 * Appends one methodInvoke for every call, object creation and query of the expression, the
	 * outer call before the calls nested in it.
	 */
	private void invocations(ParseTree tree, Element parent) {
		// The whole query becomes one soqlmethod with its source text. The early return skips the
		// query's children, so calls inside bound expressions are not reported.
		if (tree instanceof SoqlLiteralContext || tree instanceof SoslLiteralContext) {
			Element invoke = invoke(parent, "soql", "soqlmethod", ((ParserRuleContext) tree).getStart());
			invoke.setAttribute("parameters", text(tree));
			return;
		}
		// An unqualified call is named by its first token; foo(a, b) gives name foo and parameters
		// "a,b".
		if (tree instanceof MethodCallContext) {
			MethodCallContext call = (MethodCallContext) tree;
			Element invoke = invoke(parent, call.getChild(0).getText(), "normalmethod", call.getStart());
			setAttribute(invoke, "parameters", arguments(call.expressionList()));
		} else if (tree instanceof DotExpressionContext && ((DotExpressionContext) tree).dotMethodCall() != null) {
			DotExpressionContext dot = (DotExpressionContext) tree;
			String target = text(dot.expression());
			String name = text(dot.dotMethodCall().anyId());
			ExpressionListContext arguments = dot.dotMethodCall().expressionList();
			Element invoke;
			// Database.insert(list) becomes lib.dml.Database.insert as a dmlmethod, with its line
			// taken from the method name token.
			if ("Database".equalsIgnoreCase(target) && DATABASE_DML.contains(name.toLowerCase())) {
				invoke = invoke(parent, "lib.dml.Database." + name.toLowerCase(), "dmlmethod",
						dot.dotMethodCall().getStart());
			} else if ("Database".equalsIgnoreCase(target) && "query".equalsIgnoreCase(name)) {
				// Database.query is typed soqlmethod, like a query literal.
				invoke = invoke(parent, "Database.query", "soqlmethod", dot.dotMethodCall().getStart());
			} else {
				// The target may itself be a chain: a.b().c() gives "a.b().c" here, and the
				// recursion below then adds "a.b".
				invoke = invoke(parent, target + "." + name, "normalmethod", dot.dotMethodCall().getStart());
			}
			setAttribute(invoke, "parameters", arguments(arguments));
		} else if (tree instanceof NewExpressionContext) {
			NewExpressionContext creation = (NewExpressionContext) tree;
			// Named after the created type. List and array creators have no classCreatorRest, so
			// they get no parameters.
			Element invoke = invoke(parent, text(creation.creator().createdName()), "constructormethod",
					creation.NEW().getSymbol());
			if (creation.creator().classCreatorRest() != null) {
				setAttribute(invoke, "parameters", arguments(creation.creator().classCreatorRest().arguments()
						.expressionList()));
			}
		}
		// Children are visited after the node's own element, giving a pre-order: outer calls
		// precede the calls nested in their target or arguments.
		for (int i = 0; i < tree.getChildCount(); i++) {
			invocations(tree.getChild(i), parent);
		}
	}

	private Element invoke(Element parent, String name, String methodType, Token start) {
		Element invoke = child(parent, "methodInvoke");
		invoke.setAttribute("name", name);
		invoke.setAttribute("methodtype", methodType);
		invoke.setAttribute("lineno", line(start));
		return invoke;
	}

	private String arguments(ExpressionListContext arguments) {
		// Empty parentheses parse without an expression list, so the caller's setAttribute omits
		// parameters.
		if (arguments == null) {
			return null;
		}
		List<String> texts = new ArrayList<String>();
		for (ExpressionContext argument : arguments.expression()) {
			texts.add(text(argument));
		}
		// Joined with bare commas, so an argument that itself contains commas, such as f(a,b),
		// cannot be told apart afterwards.
		return StringUtils.join(texts, ",");
	}

	/**
	 * value, newobject, soql, variable or expression, as the right-hand side reads.
	 */
	private String expressionType(ExpressionContext expression) {
		// New expressions give newobject and a bracketed query gives soql; everything else falls
		// through to operandType.
		if (expression instanceof NewExpressionContext) {
			return "newobject";
		}
		if (expression instanceof PrimaryExpressionContext) {
			ParseTree primary = expression.getChild(0);
			if (primary instanceof SoqlPrimaryContext || primary instanceof SoslPrimaryContext) {
				return "soql";
			}
		}
		return operandType(expression);
	}

	private String operandType(ExpressionContext expression) {
		// Parentheses are unwrapped first, so (5) is value and (x) is variable.
		while (expression instanceof SubExpressionContext) {
			expression = ((SubExpressionContext) expression).expression();
		}
		if (expression instanceof PrimaryExpressionContext) {
			ParseTree primary = expression.getChild(0);
			// Only a bare literal or a bare identifier is classified; a.b, x + 1 and calls all
			// give expression.
			if (primary instanceof LiteralPrimaryContext) {
				return "value";
			}
			if (primary instanceof IdPrimaryContext) {
				return "variable";
			}
		}
		return "expression";
	}

	/**
	 * The tokens of the tree joined without whitespace; SOQL and SOSL keep their source text.
	 */
	private String text(ParseTree tree) {
		// Query literals are read from the character stream between the start and stop tokens, so
		// their spaces are kept.
		if (tree instanceof SoqlLiteralContext || tree instanceof SoslLiteralContext) {
			ParserRuleContext context = (ParserRuleContext) tree;
			return context.getStart().getInputStream()
					.getText(Interval.of(context.getStart().getStartIndex(), context.getStop().getStopIndex()));
		}
		if (tree instanceof TerminalNode) {
			// EOF is mapped to "" so that its "<EOF>" display text never reaches the output.
			return ((TerminalNode) tree).getSymbol().getType() == Token.EOF ? "" : tree.getText();
		}
		// Tokens are concatenated with no separator, so new List<Account>() becomes
		// "newList<Account>()" and a + b becomes "a+b".
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < tree.getChildCount(); i++) {
			text.append(text(tree.getChild(i)));
		}
		return text.toString();
	}

	/**
	 * The new element is appended at once; detached elements are built with doc.createElement
	 * directly.
	 */
	private Element child(Element parent, String name) {
		Element child = doc.createElement(name);
		parent.appendChild(child);
		return child;
	}

	/**
	 * A null value leaves the attribute absent rather than empty.
	 */
	private static void setAttribute(Element element, String name, String value) {
		if (value != null) {
			element.setAttribute(name, value);
		}
	}

	/**
	 * ANTLR line numbers are 1-based, matching those in comments().
	 */
	private static String line(Token token) {
		return String.valueOf(token.getLine());
	}

	/**
	 * The modifiers of a declaration: keywords as the Modifiers fact names them, sharing, the
	 * testMethod keyword and the annotations.
	 */
	private class Modifiers {
		/**
		 * Lower-case keywords joined by commas, or null when there are none.
		 */
		private String keywords;
		/**
		 * Holds "default" until a sharing modifier sets with, without or inherited.
		 */
		private String sharing = "default";
		private boolean testMethod;
		private final List<AnnotationContext> annotations = new ArrayList<AnnotationContext>();
		/**
		 * The first non-annotation modifier, used as the line of the declaration.
		 */
		private Token firstKeyword;

		Modifiers(List<ModifierContext> modifiers) {
			List<String> words = new ArrayList<String>();
			for (ModifierContext modifier : modifiers) {
				// Annotations are kept apart: they add no keyword and do not affect the line.
				if (modifier.annotation() != null) {
					annotations.add(modifier.annotation());
					continue;
				}
				if (firstKeyword == null) {
					firstKeyword = modifier.getStart();
				}
				// testMethod sets its flag but is not added to keywords.
				if (modifier.TESTMETHOD() != null) {
					testMethod = true;
				} else if (modifier.SHARING() != null) {
					// "without sharing" sets sharing to "without" and adds the keyword
					// "withoutsharing", while "inherited sharing" sets sharing to "inherited" and
					// adds no keyword.
					sharing = modifier.getStart().getText().toLowerCase();
					if (modifier.INHERITED() == null) {
						words.add(sharing + "sharing");
					}
				} else {
					// Modifiers are lower-cased, so Public and PUBLIC both give "public".
					words.add(modifier.getText().toLowerCase());
				}
			}
			keywords = words.isEmpty() ? null : StringUtils.join(words, ",");
		}

		boolean has(String keyword) {
			// Compares whole comma-separated entries, so a keyword matches only as an exact entry.
			return keywords != null && Arrays.asList(keywords.split(",")).contains(keyword);
		}

		boolean hasAnnotation(String name) {
			for (AnnotationContext annotation : annotations) {
				// Names are matched ignoring case, so @IsTest matches "isTest".
				if (name.equalsIgnoreCase(text(annotation.qualifiedName()))) {
					return true;
				}
			}
			return false;
		}

		/**
		 * The line of the first keyword modifier, or of the declaration's own first token when
		 * there is none.
		 */
		String line(Token declarationStart) {
			return StacBuilder.line(firstKeyword != null ? firstKeyword : declarationStart);
		}

		void appendAnnotations(Element parent) {
			for (AnnotationContext annotation : annotations) {
				Element element = child(parent, "Annotation");
				element.setAttribute("name", text(annotation.qualifiedName()));
				if (annotation.elementValuePairs() != null) {
					List<String> keys = new ArrayList<String>();
					List<String> values = new ArrayList<String>();
					// @isTest(SeeAllData=true) gives keys "SeeAllData" and values "true"; an
					// annotation with one bare value fills only values.
					for (ElementValuePairContext pair : annotation.elementValuePairs().elementValuePair()) {
						keys.add(text(pair.id()));
						values.add(text(pair.elementValue()));
					}
					element.setAttribute("keys", StringUtils.join(keys, ","));
					element.setAttribute("values", StringUtils.join(values, ","));
				} else if (annotation.elementValue() != null) {
					element.setAttribute("values", text(annotation.elementValue()));
				}
				element.setAttribute("lineno", StacBuilder.line(annotation.getStart()));
			}
		}
	}
}
