/*
 * Supplies Japanese wording for the security subsystem's log and exception messages by extending
 * SecurityLogger_$logger and overriding its per-message pattern methods, each named after a
 * message with a $str suffix. Callers still use the SecurityLogger methods, so the arguments each
 * message takes stay fixed by that interface, and only the pattern text changes here. Patterns use
 * java.util.Formatter positional placeholders such as %1$s, so each argument is inserted by its
 * index wherever the Japanese sentence places it. Log and error texts start with a WFLYSEC code,
 * while most interactive prompts and command-line help strings carry none.
 */
package org.jboss.as.security.logging;

import java.io.Serializable;
import java.util.Locale;

import org.jboss.logging.BasicLogger;
import org.jboss.logging.Logger;

/**
 * Japanese messages for {@link SecurityLogger}.
 */
public class SecurityLogger_$logger_ja extends SecurityLogger_$logger implements SecurityLogger, BasicLogger, Serializable {

   /**
    * Declared explicitly because the class is Serializable; a fixed value avoids a computed id
    * that would shift whenever members are added or removed.
    */
   private static final long serialVersionUID = 1L;
   /**
    * Language-only locale with no country, so it stands for Japanese in general rather than one
    * region.
    */
   private static final Locale LOCALE = Locale.JAPANESE;

   /**
    * Hands the logger to the superclass and does no other setup, so the instance can be used as
    * soon as it is built.
    */
   public SecurityLogger_$logger_ja(Logger log){
      super(log);
   }

   /**
    * Returns the constant Japanese locale on every call, so any locale-sensitive formatting of
    * these patterns follows Japanese conventions.
    */
   @Override
   protected Locale getLoggingLocale(){
      return LOCALE;
   }

   @Override
    protected String currentVersion$str() {
       // The single argument, the version string, replaces %1$s after the equals sign.
       return "WFLYSEC0001: 現在のPicketBox バージョン=%1$s";
    }

   @Override
    protected String activatingSecuritySubsystem$str() {
       return "WFLYSEC0002: セキュリティサブシステムを有効にしています。";
    }

   @Override
    protected String errorDeletingJACCPolicy$str() {
       return "WFLYSEC0003: JACC ポリシー削除時のエラー";
    }

   @Override
    protected String unableToGetModuleClassLoader$str() {
       return "WFLYSEC0004: Module Class Loader を取得できません。";
    }

   @Override
    protected String operationNotSupported$str() {
       // %1$s receives the name of the operation that was rejected.
       return "WFLYSEC0005: 対応している操作ではありません: %1$s";
    }

   @Override
    protected String missingModuleName$str() {
       return "WFLYSEC0006: %1$s に対するモジュール名がありません。";
    }

   @Override
    protected String runtimeException$str() {
       return "WFLYSEC0007: ランタイム例外:";
    }

   @Override
    protected String nullName$str() {
       return "WFLYSEC0009: 名前は null や空にすることはできません。";
    }

   @Override
    protected String nullArgument$str() {
       return "WFLYSEC0011: 引数 %1$s は null です。";
    }

   @Override
    protected String unableToStartException$str() {
       return "WFLYSEC0012: %1$s サービスを開始できません。";
    }

   @Override
    protected String cnfe$str() {
       return "WFLYSEC0013: クラスが見つかりません: %1$s";
    }

   @Override
    protected String securityException$str() {
       return "WFLYSEC0015: セキュリティー例外";
    }

   @Override
    protected String vaultReaderException$str() {
       return "WFLYSEC0017: Vault Reader 例外:";
    }

   @Override
    protected String unsupportedOperationExceptionUseResourceDesc$str() {
       return "WFLYSEC0018: ResourceDescriptionResolver 変数の使用";
    }

   @Override
    protected String unsupportedOperation$str() {
       return "WFLYSEC0019: 対応していない操作";
    }

   @Override
    protected String xmlStreamExceptionAuth$str() {
       // Angle brackets are plain text to Formatter, so the element names print literally; only a
       // percent sign would need escaping as %%.
       return "WFLYSEC0022: セキュリティードメインは <authentication> あるいは <authentication-jaspi> 要素のいずれかを持つことができますが、両方はできません。";
    }

   @Override
    protected String xmlStreamExceptionMissingAttribute$str() {
       // Takes two arguments, the two alternative attribute names, inserted in index order.
       return "WFLYSEC0023: 必須属性がありません: %1$s あるいは %2$s のいずれかがなければなりません。";
    }

   @Override
    protected String loginModuleStackIllegalArgument$str() {
       return "WFLYSEC0024: auth-module は、存在しないログインモジュールスタックを参照しています::%1$s";
    }

   @Override
    protected String addressDidNotContainSecurityDomain$str() {
       return "WFLYSEC0025: アドレスにセキュリティドメイン名が含まれていませんでした。";
    }

   @Override
    protected String vaultNotInitializedException$str() {
       return "WFLYSEC0026: ボールトは初期化されていません。";
    }

   @Override
    protected String invalidUserException$str() {
       return "WFLYSEC0027: 無効なユーザー";
    }

   @Override
    protected String securityManagementNotInjected$str() {
       return "WFLYSEC0028: セキュリティ管理が注入されていません。";
    }

   @Override
    protected String realmNotFound$str() {
       return "WFLYSEC0029: セキュリティレルム '%1$s' が見つかりません。";
    }

   @Override
    protected String failureCallingSecurityRealm$str() {
       return "WFLYSEC0031: CallbackHandler '%1$s' の呼び出しに失敗";
    }

   @Override
    protected String noAuthenticationCacheAvailable$str() {
       return "WFLYSEC0032: セキュリティードメイン '%1$s' の認証キャッシュが利用できません。";
    }

   @Override
    protected String noUserPrincipalFound$str() {
       return "WFLYSEC0033: RemotingConnectionPrincipal を構築している UserPrincipalFound がありません。";
    }

   @Override
    protected String interruptedWaitingForSecurityDomain$str() {
       return "WFLYSEC0034: セキュリティードメイン '%1$s' の待機が中断されました";
    }

   @Override
    protected String requiredSecurityDomainServiceNotAvailable$str() {
       return "WFLYSEC0035: 必要なセキュリティードメインが利用できません '%1$s'";
    }

   @Override
    protected String keyStoreNotWritable$str() {
       return "WFLYSEC0038: キーストア [%1$s] は書き込み不可能かファイルではありません。";
    }

   @Override
    protected String keyStorePasswordNotSpecified$str() {
       return "WFLYSEC0039: キーストアパスワードを指定する必要があります。";
    }

   @Override
    protected String encryptionDirectoryDoesNotExist$str() {
       return "WFLYSEC0041: 暗号化ディレクトリーはディレクトリーでないか存在しません (%1$s)";
    }

   @Override
    protected String cannotCreateEncryptionDirectory$str() {
       return "WFLYSEC0042: 暗号化ディレクトリー %1$s を作成できません";
    }

   @Override
    protected String iterationCountOutOfRange$str() {
       // The upper bound written in the text equals Integer.MAX_VALUE, and %1$s shows the value
       // supplied; for example, an argument of 0 prints as "...が 0 が指定されています。".
       return "WFLYSEC0043: イテレーション回数は 1 から 2147483647 の範囲でなければなりませんが %1$s が指定されています。";
    }

   @Override
    protected String saltWrongLength$str() {
       // The required salt length of 8 appears only as text here; no argument is formatted into
       // this message.
       return "WFLYSEC0044: Salt は 8 文字でなければなりません。";
    }

   @Override
    protected String securityVaultException$str() {
       // Same Japanese text as WFLYSEC0059 further down, so editing one message does not change
       // the other.
       return "WFLYSEC0045: 例外が発生しました:";
    }

   @Override
    protected String vaultAliasNotSpecified$str() {
       return "WFLYSEC0046: vault エイリアスを指定する必要があります。";
    }

   @Override
    protected String vaultConfigurationTitle$str() {
       return "WFLYSEC0048: CLI に対する WildFly の vault 設定コマンド:";
    }

   @Override
    protected String noConsole$str() {
       return "WFLYSEC0049: コンソールがありません。";
    }

   @Override
    protected String enterEncryptionDirectory$str() {
       // Prompt strings like this one carry no WFLYSEC code and no placeholders, so they print
       // exactly as written.
       return "暗号化されたファイルを保存するディレクトリーを入力してください:";
    }

   @Override
    protected String enterKeyStoreURL$str() {
       return "キーストア URL を入力してください:";
    }

   @Override
    protected String enterKeyStorePassword$str() {
       return "キーストアのパスワードを入力してください:";
    }

   @Override
    protected String enterSalt$str() {
       return "8 文字の salt を入力してください:";
    }

   @Override
    protected String enterIterationCount$str() {
       // The 44 is a fixed example inside the prompt, not a placeholder or a default value.
       return "イテレーション回数を数字で入力してください (例: 44):";
    }

   @Override
    protected String enterKeyStoreAlias$str() {
       return "キーストアのエイリアスを入力してください:";
    }

   @Override
    protected String initializingVault$str() {
       return "WFLYSEC0056: vault の初期化中";
    }

   @Override
    protected String vaultInitialized$str() {
       return "WFLYSEC0057: vault は初期化され、使用する準備が整いました";
    }

   @Override
    protected String handshakeComplete$str() {
       return "WFLYSEC0058: vault とのハンドシェイクが完了しました";
    }

   @Override
    protected String exceptionEncountered$str() {
       // Shares its text with WFLYSEC0045 but keeps its own code, so the two cases stay
       // distinguishable in logs.
       return "WFLYSEC0059: 例外が発生しました:";
    }

   @Override
    protected String enterYourPassword$str() {
       return "パスワードを入力してください:";
    }

   @Override
    protected String passwordAgain$str() {
       // Unlike the nearby prompts, this re-entry prompt carries a WFLYSEC code.
       return "WFLYSEC0061: 再入力してください:";
    }

   @Override
    protected String passwordsDoNotMatch$str() {
       return "入力した値が一致しません";
    }

   @Override
    protected String passwordsMatch$str() {
       return "値が一致します";
    }

   @Override
    protected String problemOcurred$str() {
       return "問題が発生しました:";
    }

   @Override
    protected String interactiveCommandString$str() {
       // The digits 0 to 2 are literal menu choices in the text, not format arguments; the menu
       // text needs no arguments at all.
       return "数字を入力してください:: 0: 対話セッションを開始する 1: 対話セッションを削除する 2: 終了する";
    }

   @Override
    protected String startingInteractiveSession$str() {
       return "対話セッションを開始します";
    }

   @Override
    protected String removingInteractiveSession$str() {
       return "現在の対話セッションを削除します";
    }

   @Override
    protected String problemParsingCommandLineParameters$str() {
       return "WFLYSEC0068: コマンドラインパラメーターの解析中に問題が発生しました:";
    }

   @Override
    protected String cmdLineKeyStoreURL$str() {
       return "キーストア URL";
    }

   @Override
    protected String cmdLineKeyStorePassword$str() {
       return "キーストアパスワード";
    }

   @Override
    protected String cmdLineEncryptionDirectory$str() {
       return "暗号化されたファイルが含まれるディレクトリー";
    }

   @Override
    protected String cmdLineSalt$str() {
       return "8 文字の salt";
    }

   @Override
    protected String cmdLineIterationCount$str() {
       return "イテレーション回数";
    }

   @Override
    protected String cmdLineVaultKeyStoreAlias$str() {
       return "vault キーストアエイリアス";
    }

   @Override
    protected String cmdLineVaultBlock$str() {
       return "vault ブロック";
    }

   @Override
    protected String cmdLineAttributeName$str() {
       return "属性名";
    }

   @Override
    protected String cmdLineSecuredAttribute$str() {
       return "保存するセキュア化された属性値 (パスワードなど)";
    }

   @Override
    protected String cmdLineCheckAttribute$str() {
       return "セキュア化された属性がすでに vault に存在するかどうかをチェックします";
    }

   @Override
    protected String cmdLineHelp$str() {
       return "ヘルプ";
    }

   @Override
    protected String cmdLineSecuredAttributeAlreadyExists$str() {
       return "WFLYSEC0080: セキュア化された属性 (パスワード) はすでに存在します。";
    }

   @Override
    protected String cmdLineSecuredAttributeDoesNotExist$str() {
       return "WFLYSEC0081: セキュア化された属性 (パスワード) は存在しません。";
    }

   @Override
    protected String enterYourPasswordAgain$str() {
       return "再度パスワードを入力してください:";
    }

   @Override
    protected String enterKeyStorePasswordAgain$str() {
       return "再度キーストアパスワードを入力してください:";
    }

   @Override
    protected String cmdLineRemoveSecuredAttribute$str() {
       return "vault からセキュア化された属性を削除します";
    }

   @Override
    protected String cmdLineAutomaticallyCreateKeystore$str() {
       return "キーストアが存在しない場合に自動的に作成します";
    }

   @Override
    protected String messageAttributeRemovedSuccessfuly$str() {
       return "セキュア化された属性 %1$s が vault から正常に削除されました";
    }

   @Override
    protected String messageAttributeNotRemoved$str() {
       return "セキュア化された属性 %1$s は vault から削除されませんでした。存在するかどうかを確認してください。";
    }

   @Override
    protected String interactionCommandOptions$str() {
       // Lists four literal choices, 0 to 3, in a single line of text with no placeholders.
       return "数字を入力してください:: 0: セキュア化された属性を保存する 1: セキュア化された属性が存在するかどうかを確認する 2: セキュア化された属性を削除する 3: 終了する";
    }

   @Override
    protected String taskStoreSecuredAttribute$str() {
       return "タスク: セキュア化された属性を保存する";
    }

   @Override
    protected String interactivePromptSecureAttributeValue$str() {
       return "セキュア化された属性の値を入力してください (パスワードなど)";
    }

   @Override
    protected String interactivePromptSecureAttributeValueAgain$str() {
       return "セキュア化された属性の値を再度入力してください";
    }

   @Override
    protected String interactivePromptVaultBlock$str() {
       return "vault ブロックを入力してください:";
    }

   @Override
    protected String interactivePromptAttributeName$str() {
       return "属性名を入力してください:";
    }

   @Override
    protected String taskVerifySecuredAttributeExists$str() {
       return "タスク: セキュア化された属性が存在するかどうかを確認する";
    }

   @Override
    protected String interactiveMessageNoValueStored$str() {
       // %1$s receives the vault block and attribute description for which nothing was found.
       return "%1$s の保存された値はありません";
    }

   @Override
    protected String interactiveMessageValueStored$str() {
       return "%1$s の値が存在します";
    }

   @Override
    protected String taskRemoveSecuredAttribute$str() {
       return "タスク: セキュア化された属性を削除する";
    }

   @Override
    protected String actionNotSpecified$str() {
       return "アクションが指定されていません";
    }

   @Override
    protected String unableToLocateJSSEConfig$str() {
       return "WFLYSEC0100: レガシーセキュリティードメイン %1$s には有効な JSSE 設定が含まれません";
    }

   @Override
    protected String unableToLocateComponentInJSSEDomain$str() {
       // The domain (%2$s) is written before the component (%1$s) to suit Japanese word order;
       // positional indices keep each argument tied to its original position in the call.
       return "WFLYSEC0101: JSSE セキュリティードメイン %2$s で %1$s 設定が見つかりませんでした";
    }

   @Override
    protected String expectedManagerTypeNotFound$str() {
       // Three arguments appear in reverse order, 3, 2, 1: the domain first, then the type, then
       // the item that was sought, while the call still passes them as 1, 2, 3.
       return "WFLYSEC0102: JSSE セキュリティードメイン %3$s で タイプ %2$s の %1$s が見つかりませんでした";
    }

   @Override
    protected String unableToCreateAuthorizationIdentity$str() {
       return "WFLYSEC0103: AuthorizationIdentity を作成できません: 認証されたサブジェクトが見つかりませんでした";
    }

   @Override
    protected String defaultCacheRequirementMissing$str() {
       // %1$s names the missing default cache capability and %2$s the cache that is assumed as the
       // default instead.
       return "WFLYSEC0104: デフォルトの %1$s キャッシュ機能がありません。%2$s がデフォルトのキャッシュであると仮定します。";
    }

}
